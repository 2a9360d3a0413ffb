package com.quaveria.android.activity

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.config.AppConstants
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.click
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForMsgRemind
import com.quaveria.android.vm.DayWarmVm
import com.suke.widget.SwitchButton
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DayWarmActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }

    /** The reminder as the server holds it. */
    private fun remind() = AppTestSupport.call<ResultForMsgRemind> { AppConstants.netModule!!.getMsgRemind(true, false, "", it) }.data

    /**
     * The server's last answer the screen got. The screen puts every answer on its switch, so a
     * test waits for the answer to a change before the next one: a late answer would undo it.
     */
    private fun shown(activity: DayWarmActivity) = ViewModelProvider(activity).get(DayWarmVm::class.java).resultLiveData!!.value

    @Test
    fun reminderSwitchAndPickedTimeAreSentToTheServer() {
        AppTestSupport.login("13800000005")
        AppTestSupport.call<ResultForMsgRemind> { AppConstants.netModule!!.getMsgRemind(false, true, "08:15", it) }
        val activity = Robolectric.buildActivity(DayWarmActivity::class.java).setup().get()
        val time = activity.findViewById<TextView>(R.id.tv_warm_time)
        await(what = "the server's time") { time.text.toString() == "08:15" }

        activity.findViewById<SwitchButton>(R.id.switch_button).isChecked = false
        await(what = "the reminder off") { remind().is_open == 0 && shown(activity)?.data?.is_open == 0 }

        click(activity.findViewById(R.id.lin_choose_warm_time))
        val picker = ShadowDialog.getLatestDialog() as TimePicker
        picker.wheelLayout.hourWheelView.setDefaultNumber(21)
        picker.wheelLayout.minuteWheelView.setDefaultNumber(5)
        findOk(picker).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("21:05", time.text.toString())
        await(what = "the picked time") { remind().time == "21:05" }
        assertEquals(0, remind().is_open)
    }

    @Test
    fun turningOnWithoutNotificationsAsksPermissionAndSendsOnlyOnceGranted() {
        AppTestSupport.login("13800000006")
        AppTestSupport.call<ResultForMsgRemind> { AppConstants.netModule!!.getMsgRemind(false, false, "09:00", it) }
        val activity = Robolectric.buildActivity(DayWarmActivity::class.java).setup().get()
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        val switch = activity.findViewById<SwitchButton>(R.id.switch_button)
        await(what = "the server's state") { !switch.isChecked }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val before = shown(activity)

        notifications.setNotificationsEnabled(false)
        switch.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(switch.isChecked)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        assertEquals(0, remind().is_open)
        await(what = "the answer to the switch turned back off") { shown(activity) !== before }

        notifications.setNotificationsEnabled(true)
        activity.onRequestPermissionsResult(109, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        await(what = "the reminder on") { remind().is_open == 1 && shown(activity)?.data?.is_open == 1 }
    }

    private fun findOk(picker: TimePicker): Button {
        val text = picker.context.getString(android.R.string.ok)
        val found = ArrayList<View>()
        picker.window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first() as Button
    }
}
