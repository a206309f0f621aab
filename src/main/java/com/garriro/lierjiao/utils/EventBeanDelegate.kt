package com.garriro.lierjiao.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * EventBeanDelegate 通过“属性代理”方式声明事件。
 * 每次访问代理属性都会创建一个新的事件对象，其 message 取自属性名。
 *
 * 使用步骤：
 * 1. 在全局类（如 AppEvents）内，通过代理属性声明事件：
 *
 *   ```kotlin
 *   object AppEvents {
 *       val recommendApplySuccess by EventBeanDelegate()
 *   }
 *   ```
 * 2. 发送消息：
 *
 *   ```kotlin
 *   AppEvents.recommendApplySuccess.post()
 *   ```
 * 3. 接收消息时，可通过 hasSameMessage 判断是否为同一个消息。
 */
class EventBeanDelegate : ReadOnlyProperty<Any?, EventBean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): EventBean {
        return createEvent(thisRef, property)
    }

    /**
     * thisRef is ignored and the message is only the property name, so properties with the same
     * name in different holders match by hasSameMessage.
     */
    fun createEvent(thisRef: Any?, property: KProperty<*>): EventBean {
        return EventBean.create(property.name)
    }
}
