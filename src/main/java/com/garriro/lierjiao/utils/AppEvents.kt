/*
 * Declares events; each read builds a new EventBean named after its property.
 */
package com.garriro.lierjiao.utils

object AppEvents {

    val recommendApplySuccess by EventBeanDelegate()
    val speechViceSuccess by EventBeanDelegate()
    val superDoubleRefresh by EventBeanDelegate()

}
