package com.quaveria.android.util

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps weak references to the activities added to it; finished or collected ones drop out.
 */
class ActivityTracker private constructor() {

    private val activities = ArrayList<WeakReference<Activity>>()

    fun addActivity(activity: Activity) {
        activities.removeAll { it.get() == null || it.get()!!.isFinishing || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    companion object {
        val instance: ActivityTracker by lazy { ActivityTracker() }
    }
}
