/*
 * Holds the most recently set Activity weakly; activity yields null before any set or after
 * collection.
 */
package com.garriro.lierjiao.utils

import android.app.Activity
import java.lang.ref.WeakReference

object ActivityHolder {
    private var activityRef: WeakReference<Activity>? = null

    val activity: Activity?
        get() = activityRef?.get()

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }
}
