/*
 * Tests the teen mode screens under Robolectric: opening the password screen from
 * TeenModeActivity, turning the mode on by typing a four-digit code twice, and turning it off with
 * the same code. Logged out, the password is kept locally through TeenModeHelper. Logged in, the
 * server sets and checks it, and the user's young_status is read back to confirm. Typing goes
 * through type, which fills the first code box and idles the main looper so the screen reacts
 * before the next assertion.
 */
package com.quaveria.android.activity.teenmode

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.config.AppConstants
import com.jyn.vcview.VerificationCodeView
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.click
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.util.TeenModeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeenModeActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }


    /** Types a four-digit password into the screen's code boxes. */
    private fun type(activity: Activity, password: String) {
        (activity.findViewById<VerificationCodeView>(R.id.verficationCodeView).getChildAt(0) as EditText).setText(password)
        // Idles so the screen's reaction to a complete code has run before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the password screen from the teen mode screen, as its button does. */
    private fun openPasswordScreen(): Pair<Activity, Activity> {
        val teen = Robolectric.buildActivity(TeenModeActivity::class.java).setup().get()
        click(teen.findViewById(R.id.btn_open_teenmode))
        // Takes the started intent and builds the password screen from it, so any extras the teen
        // screen set reach the new activity.
        val intent = shadowOf(teen).nextStartedActivity
        assertEquals(TeenModeSetPassworkActivity::class.java.name, intent.component?.className)
        return teen to Robolectric.buildActivity(TeenModeSetPassworkActivity::class.java, intent).setup().get()
    }

    @Test
    fun loggedOutTurnsOnWithPasswordTwiceAndOffWithTheSamePassword() {
        val (teen, set) = openPasswordScreen()
        // Before the mode is on, the status text is the off text.
        assertEquals("青少年模式未开启", teen.findViewById<TextView>(R.id.tv_teen_mode).text.toString())
        // the default texts break their lines (no literal "\n")
        fun linesBroken(a: Activity) = a.findViewById<TextView>(R.id.tv_des1).text.let { "\n\n" in it && "\\n" !in it }
        assertTrue(linesBroken(teen))
        // The same code entered twice turns the mode on, keeps 1234 locally and finishes both
        // screens.
        type(set, "1234")
        type(set, "1234")
        assertTrue(set.isFinishing && teen.isFinishing)
        assertTrue(TeenModeHelper.isTeenModeEnabled(set))
        assertEquals("1234", TeenModeHelper.getPassword(set))

        // Opened again while the mode is on, the same screen serves to turn it off.
        val (teen2, close) = openPasswordScreen()
        assertEquals("青少年模式已开启", teen2.findViewById<TextView>(R.id.tv_teen_mode).text.toString())
        click(close.findViewById(R.id.tv_find_password))
        val find = shadowOf(close).nextStartedActivity
        assertEquals(TeenModeFindPasswordActivity::class.java.name, find.component?.className)
        assertTrue(linesBroken(Robolectric.buildActivity(TeenModeFindPasswordActivity::class.java, find).setup().get()))
        // A wrong code shows the error toast, keeps the mode on and leaves the screen open.
        type(close, "9999")
        assertEquals("密码错误，请重试", AppTestSupport.toastText())
        assertTrue(TeenModeHelper.isTeenModeEnabled(close) && !close.isFinishing)
        type(close, "1234")
        assertTrue(close.isFinishing)
        assertFalse(TeenModeHelper.isTeenModeEnabled(close))
    }

    @Test
    fun loggedInPasswordIsSetAndCheckedOnTheServerAndMismatchesAreRefused() {
        AppTestSupport.login("13800000003")
        // A lambda, so each call fetches fresh user info from the server.
        val youngStatus = { AppTestSupport.call<ResultForUserInfo> { AppConstants.netModule!!.getUserInfo(it) }.data.young_status }
        // Built with an empty intent instead of through openPasswordScreen.
        val set = Robolectric.buildActivity(TeenModeSetPassworkActivity::class.java, Intent()).setup().get()
        type(set, "1234")
        // A second code that differs from the first is refused with a toast.
        type(set, "4321")
        assertEquals("两次密码不一致，请重试", AppTestSupport.toastText())
        // Typed once more, the code completes the setting. The first entry was therefore kept
        // across the mismatch.
        type(set, "1234")
        // Polled with await because finishing waits on the server's answer.
        await(what = "the password set on the server") { set.isFinishing }
        assertTrue(TeenModeHelper.isTeenModeEnabled(set))
        // Logged in, no password is kept locally; getPassword returns an empty string.
        assertEquals("", TeenModeHelper.getPassword(set))
        assertEquals(1, youngStatus())

        val close = Robolectric.buildActivity(TeenModeSetPassworkActivity::class.java, Intent()).setup().get()
        type(close, "9999")
        // The server's refusal message is what the toast shows.
        await(what = "the server's refusal") { AppTestSupport.toastText() == "wrong password" }
        assertTrue(TeenModeHelper.isTeenModeEnabled(close) && !close.isFinishing)
        type(close, "1234")
        await(what = "the password checked on the server") { close.isFinishing }
        assertFalse(TeenModeHelper.isTeenModeEnabled(close))
        // The server's young_status goes from 1 back to 0 once the mode is off.
        assertEquals(0, youngStatus())
    }
}
