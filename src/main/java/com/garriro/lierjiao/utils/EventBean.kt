/*
 * Carries a message and optional payload over the default EventBus; hasSameMessage matches events
 * by message alone.
 */
package com.garriro.lierjiao.utils

import org.greenrobot.eventbus.EventBus

/**
 * @param message 消息字符串，用于跳转接收
 * @param data 消息附带的对象，跳转接收使用
 */
class EventBean private constructor(var message: String, var data: Any? = null) {

    /**
     * Posts a fresh instance with the argument, not this object's data field.
     */
    fun post(data: Any? = null) {
        EventBus.getDefault().post(EventBean(message, data))
    }

    /**
     * 返回true表示是同一个消息
     */
    infix fun hasSameMessage(event: EventBean): Boolean {
        return event.message == this.message
    }

    companion object {
        fun create(message: String, data: Any? = null): EventBean {
            return EventBean(message, data)
        }
    }
}
