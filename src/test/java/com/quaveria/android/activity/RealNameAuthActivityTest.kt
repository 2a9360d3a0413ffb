/*
 * Checks the real-name verification screen for a logged-in user. The first test types a name and
 * ID number, and the screen must hold back until the agreement box is ticked. After that, a valid
 * pair closes the screen and the locally stored user becomes authenticated. The second test first
 * hits the local empty-name check, then sends a number the server refuses, after which the screen
 * stays open.
 */
package com.quaveria.android.activity

import android.widget.CheckBox
import android.widget.EditText
import com.quaveria.android.AppTestSupport
import com.quaveria.android.LegacyScreens.awaitTicking
import com.quaveria.android.LegacyScreens.freshState
import com.quaveria.android.LegacyScreens.tap
import com.quaveria.android.AppTestSupport.toastText
import com.quaveria.android.R
import com.quaveria.android.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RealNameAuthActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        freshState()
        // Sends Robolectric's captured log lines to standard output so they appear in the test
        // run.
        ShadowLog.stream = System.out
    }

    @Test
    fun verifiesNameAndIdCard() {
        AppTestSupport.login("13800001441")
        val a = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.et_real_name).setText("张三")
        // This number differs from the refused one in the second test only in its last character.
        a.findViewById<EditText>(R.id.et_id_number).setText("11010519491231002X")
        tap(a.findViewById(R.id.btn_real_name_auth))
        // The screen only closes after a successful answer, so isFinishing still being false shows
        // no verification went through.
        assertFalse("nothing is sent before the agreement is ticked", a.isFinishing)
        a.findViewById<CheckBox>(R.id.check).isChecked = true
        tap(a.findViewById(R.id.btn_real_name_auth))
        awaitTicking(what = "verified") { a.isFinishing }
        // The flag is read from the stored user, so the screen must have saved the server's answer
        // and not only closed.
        assertTrue(UserInfoManager.getUserInfo(a)!!.data.is_authentication)
    }

    @Test
    fun aWrongIdCardIsRefused() {
        AppTestSupport.login("13800001442")
        val a = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        tap(a.findViewById(R.id.btn_real_name_auth))
        // Nothing has been typed yet, so the empty-name check fires locally before any request is
        // made.
        assertEquals("姓名不能为空", toastText())
        a.findViewById<EditText>(R.id.et_real_name).setText("张三")
        a.findViewById<EditText>(R.id.et_id_number).setText("110105194912310021")
        a.findViewById<CheckBox>(R.id.check).isChecked = true
        tap(a.findViewById(R.id.btn_real_name_auth))
        // Unlike the check above, this refusal comes back from the server, so it is awaited.
        awaitTicking(what = "refused") { toastText() == "name or ID card number is not valid" }
        assertFalse(a.isFinishing)
    }
}
