/*
 * Drives the login screens under Robolectric after AppTestSupport.pointAppAtServer runs before
 * each test. The first test taps one-click login and expects PhoneNumLoginActivity to be started
 * with nobody logged in. The second does a full SMS login, with a recording EventBus subscriber,
 * and checks the stored user, the server-side session and the order of the posted events. The
 * third checks the resend countdown and the refusals for an empty number, an unticked agreement
 * and a wrong code. The SMS code is never guessed: the tests wait until server.smsCode returns a
 * value for the number, then type that value in.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.server
import com.quaveria.android.R
import app.config.AppConstants
import com.quaveria.android.bean.GetUserInfo
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.LoginSuccess
import com.quaveria.android.bean.UpdateDeviceToken
import com.quaveria.android.util.UserInfoManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Logging in from the user centre: one-click login (unavailable here) and SMS-code login. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so each use reads the application Robolectric creates for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }

    @Test
    fun oneClickLoginUnavailableFallsBackToSmsLogin() {
        val user = Robolectric.buildActivity(UserActivity::class.java, Intent().putExtra("loginAction", true)).setup().get()
        AppTestSupport.tap(user.findViewById<View>(R.id.btn_auto_login))
        // Runs the work the tap posted to the main looper, so the started activity has been
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(user).nextStartedActivity
        // component can be null, hence the ?.; a null class name then fails this equality.
        assertEquals(PhoneNumLoginActivity::class.java.name, next.component?.className)
        assertEquals("安全登录验证", next.getStringExtra("title_msg"))
        // The fallback must not log anyone in.
        assertFalse(UserInfoManager.isLoggedIn(app))
    }

    @Test
    fun smsLoginStoresTokenAndUserAndPostsLoginEvents() {
        val user = Robolectric.buildActivity(UserActivity::class.java, Intent().putExtra("loginAction", true)).setup().get()
        AppTestSupport.tap(user.findViewById<View>(R.id.btn_input_phonenumber))
        // Built from the exact intent the user centre started, so that intent's extras reach the
        // login screen.
        val login = Robolectric.buildActivity(PhoneNumLoginActivity::class.java, shadowOf(user).nextStartedActivity).setup().get()
        val events = ArrayList<Any>()
        // An anonymous subscriber that records the four event types in the order they arrive.
        // EventBus finds its @Subscribe methods by reflection.
        val listener = object {
            @Subscribe fun on(e: LoginSuccess) { events.add(e) }
            @Subscribe fun on(e: LoginChange) { events.add(e) }
            @Subscribe fun on(e: UpdateDeviceToken) { events.add(e) }
            @Subscribe fun on(e: GetUserInfo) { events.add(e) }
        }
        // Registered before any tap, so events posted during the login are recorded.
        EventBus.getDefault().register(listener)

        login.findViewById<EditText>(R.id.et_phone_num).setText("13800000031")
        AppTestSupport.tap(login.findViewById<View>(R.id.btn_get_sms))
        await(what = "the SMS code") { server.smsCode("13800000031") != null }
        login.findViewById<EditText>(R.id.et_verifi).setText(server.smsCode("13800000031"))
        // The box must be ticked, or the confirm tap sends nothing, as the third test shows.
        login.findViewById<CheckBox>(R.id.private_check).isChecked = true
        AppTestSupport.tap(login.findViewById<View>(R.id.btn_confirm))
        // The login activity finishing marks the end of the login, so the stored user is only read
        // after this.
        await(what = "the login") { login.isFinishing }

        assertEquals("13800000031", UserInfoManager.getUserInfo(app)!!.data!!.phone)
        // The stored token is the session: the server knows this user by it.
        assertEquals("13800000031", AppTestSupport.call<ResultForUserInfo> { AppConstants.netModule!!.getUserInfo(it) }.data.phone)
        // The order is part of the check: the device-token update comes first and GetUserInfo
        // last.
        assertEquals(listOf("UpdateDeviceToken", "LoginSuccess", "LoginChange", "GetUserInfo"), events.map { it.javaClass.simpleName })
        assertTrue(user.isFinishing) // opened to log in, the user centre closes on LoginSuccess
    }

    @Test
    fun smsCodeWaitsSixtySecondsAndEmptyPhoneOrWrongCodeIsRefused() {
        // Started on its own with no intent, unlike the SMS login above.
        val login = Robolectric.buildActivity(PhoneNumLoginActivity::class.java).setup().get()
        val getSms = login.findViewById<TextView>(R.id.btn_get_sms)
        AppTestSupport.tap(getSms)
        // With an empty number a toast appears and the button stays clickable, so no countdown has
        // started.
        assertEquals("请输入手机号码", AppTestSupport.toastText())
        assertTrue(getSms.isClickable)

        login.findViewById<EditText>(R.id.et_phone_num).setText("13800000032")
        AppTestSupport.tap(getSms)
        await(what = "the SMS code") { server.smsCode("13800000032") != null }
        // 59 of the 60 seconds leave the button locked and showing the one-second text. Two more
        // seconds pass the end of the countdown and restore the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertFalse(getSms.isClickable)
        assertEquals("1s 后重试", getSms.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(getSms.isClickable)
        assertEquals("获取验证码", getSms.text.toString())

        // Picks whichever of two fixed codes differs from the real one, so the code entered is
        // always wrong.
        val wrong = if (server.smsCode("13800000032") == "0000") "1111" else "0000"
        login.findViewById<EditText>(R.id.et_verifi).setText(wrong)
        AppTestSupport.tap(login.findViewById<View>(R.id.btn_confirm)) // agreement not ticked: nothing sent
        login.findViewById<CheckBox>(R.id.private_check).isChecked = true
        AppTestSupport.tap(login.findViewById<View>(R.id.btn_confirm))
        // Waits for the refusal tip before checking that nothing was stored or finished.
        await(what = "the refusal") { AppTestSupport.tipShown("wrong or expired code") }
        assertFalse(login.isFinishing)
        assertFalse(UserInfoManager.isLoggedIn(app))
        assertNull(UserInfoManager.getUserInfo(app))

        // a login sent during a new countdown gives the button back, so a refused code can be asked for again
        AppTestSupport.tap(getSms)
        // A new countdown locks the button at once.
        assertFalse(getSms.isClickable)
        AppTestSupport.tap(login.findViewById<View>(R.id.btn_confirm))
        // Two seconds are enough here because the answer to the login gives the button back, not
        // the 60-second timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(getSms.isClickable)
        assertEquals("获取验证码", getSms.text.toString())
    }
}
