package com.quaveria.android.activity

import android.view.View
import com.quaveria.android.AppTestSupport
import com.quaveria.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @Before
    fun setUp() = AppTestSupport.pointAppAtServer()

    @Test
    fun firstLaunchShowsPrivacyCardWithAgree() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.card_pri).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_agree).visibility)
    }
}
