/*
 * Reads and stores the privacy-policy consent flag in preferences reached through the current
 * activity.
 */
package com.quaveria.android.util

import com.quaveria.android.MyApplication

object PrivacyPolicyStore {

    fun isPrivacyAgreed(): Boolean {
        // If getInstance returns null, the cast to Boolean throws.
        return PreferenceHelper.getInstance(MyApplication.currentActivity)?.get(
            "isAgreeThePrivacyPolicy",
            false
        ) as Boolean
    }

    fun markPrivacyAgreed() {
        // Agreeing also stores 233 under lastVersionCode and sets launchFirst1 to false.
        PreferenceHelper.getInstance(MyApplication.currentActivity)?.put("lastVersionCode", 233)
        PreferenceHelper.getInstance(MyApplication.currentActivity)?.put("isAgreeThePrivacyPolicy", true)
        PreferenceHelper.getInstance(MyApplication.currentActivity)?.put("launchFirst1", false)
    }
}
