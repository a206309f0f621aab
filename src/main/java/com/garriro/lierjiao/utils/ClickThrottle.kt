/*
 * Gives one shared throttle: a call passes only if intervalMillis elapsed since the last passing
 * call.
 */
package com.garriro.lierjiao.utils

class ClickThrottle private constructor() {
    companion object {
        val instance by lazy { ClickThrottle() }
    }

    private var lastTime = 0L
    private var intervalMillis = 1000

    /**
     * @return true 表示是重复点击，需要防抖
     *         false 表示正常点击，可以通行
     */
    fun shouldThrottle(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastTime < intervalMillis) {
            true
        } else {
            // Only passing calls move lastTime, e.g. a pass at 5000 blocks 5600 but not 6000.
            lastTime = currentTime
            false
        }
    }
}
