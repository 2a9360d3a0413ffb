/*
 * Tests NewMainActivity's bottom tabs, back handling, location and notification permission
 * prompts, push-state sync and teen-mode time limits under Robolectric. Before each launch, setUp
 * fetches a here snapshot from the server and stores it under the hereData preference, and turns
 * GPS off so the location hint starts visible. The helpers wrap the looper and the clock: click
 * idles 600 ms before each tap, useTime writes today's usage under a date-keyed preference, and
 * atHour changes the default time zone so the local hour reads as wanted, which restoreZone undoes
 * after each test. Server requests are checked through log lines tagged NET_REQUEST.
 */
package com.quaveria.android.activity

import android.Manifest
import android.app.NotificationManager
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.config.AppConstants
import com.google.gson.Gson
import com.quaveria.android.AppTestSupport
import com.quaveria.android.R
import com.quaveria.android.activity.teenmode.TeenModeSetPassworkActivity
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ResultForTeenModeUseTime
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.RecordSpeechDialog
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.TeenModeHelper
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewMainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceHelper.getInstance(app)!!
    private val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))
    /**
     * Captured when the test instance is created, so restoreZone can put back the zone that atHour
     * replaces.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        // the main screen starts with what the welcome screen stored
        val here = AppTestSupport.call<ResultForHereNew> { AppConstants.netModule!!.getHereNewByLocation("", "", it) }
        prefs.put("hereData", Gson().toJson(here))
        // With GPS off at the start, the tvOpenLoc hint is visible in the tests that check it.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun messagesAndLettersAskForLoginThenAllFourTabsSwitch() {
        val main = launch().get()
        val pager = main.findViewById<ViewPager2>(R.id.viewpager2)
        // While logged out, each of these tabs starts UserActivity in login mode instead of
        // switching the pager.
        for (tab in listOf(R.id.linMsg, R.id.linLetter)) {
            click(main, tab)
            val login = shadowOf(main).nextStartedActivity
            assertEquals(UserActivity::class.java.name, login.component?.className)
            assertTrue(login.getBooleanExtra("loginAction", false))
        }
        assertEquals(0, pager.currentItem)
        click(main, R.id.linUserCenter)
        assertEquals(3, pager.currentItem)

        AppTestSupport.login()
        click(main, R.id.linMsg)
        assertEquals(1, pager.currentItem)
        click(main, R.id.linLetter)
        assertEquals(2, pager.currentItem)
        click(main, R.id.linGlobal)
        assertEquals(0, pager.currentItem)
        // The two login starts were taken off the queue in the loop, so null here means the
        // logged-in taps started nothing.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun backGoesToTheFirstTabAndExitsOnlyOnASecondPressWithinTwoSeconds() {
        val main = launch().get()
        click(main, R.id.linUserCenter)
        // Back from another tab returns to tab 0 instead of exiting.
        main.onBackPressed()
        assertEquals(0, main.findViewById<ViewPager2>(R.id.viewpager2).currentItem)
        // location is off, so the first tab's hint to turn it on is back
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tvOpenLoc).visibility)
        main.onBackPressed()
        assertEquals("再按一次退出哦", toastText())
        // the window is measured on the wall clock
        Thread.sleep(2100)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun publishAsksForLocationThenOpensTheRecorder() {
        val main = launch().get()
        click(main, R.id.linPub)
        // Without the permission, the tap requests it instead of opening the recorder.
        assertEquals(98, shadowOf(main).lastRequestedPermission.requestCode)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // With the permission granted and GPS on, the same tap opens a RecordSpeechDialog under
        // the watchMoreView tag.
        click(main, R.id.linPub)
        AppTestSupport.runUntil("the recorder") { dialogContent(main, "watchMoreView") is RecordSpeechDialog }
    }

    @Test
    fun openLocationHintRequestsPermissionThenGpsAndHidesWhenReady() {
        val controller = launch()
        val main = controller.get()
        val hint = main.findViewById<View>(R.id.tvOpenLoc)
        assertEquals(View.VISIBLE, hint.visibility)
        click(main, R.id.tvOpenLoc)
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(98, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the permission granted but GPS still off, the second tap shows the warmView prompt
        // instead of asking again.
        click(main, R.id.tvOpenLoc)
        AppTestSupport.runUntil("the location settings prompt") { main.supportFragmentManager.findFragmentByTag("warmView") != null }

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Pausing and resuming makes the activity look at the provider again, which hides the
        // hint.
        controller.pause().resume()
        assertEquals(View.GONE, hint.visibility)
    }

    @Test
    fun pushStateGoesToTheServerOrNotificationPermissionIsRequested() {
        // Storing false makes the launch send the state. The test waits for the stored value to
        // become true and for a logged request with open_push=1.
        prefs.put("pushStatus2", false)
        launch()
        AppTestSupport.runUntil("the push state stored") { prefs.get("pushStatus2", false) == true }
        assertTrue(sent("/api/user/push_status?") { it.contains("open_push=1") })

        // With notifications disabled, a fresh launch requests POST_NOTIFICATIONS with request
        // code 109 instead.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val controller = launch()
        val main = controller.get()
        AppTestSupport.runUntil("the permission request") { shadowOf(main).lastRequestedPermission != null }
        assertEquals(109, shadowOf(main).lastRequestedPermission.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions)

        // once consent is given, every screen's resume puts the switch state in step
        prefs.put("launchFirst1", false)
        // With launchFirst1 false, this resume stores false for the now-off switch and sends
        // open_push=0.
        controller.pause().resume()
        assertEquals(false, prefs.get("pushStatus2", true))
        AppTestSupport.runUntil("the push state sent") { sent("/api/user/push_status?") { it.contains("open_push=0") } }
    }

    @Test
    fun teenModeReplacesVipReportsUseTimeOnExitAndLocksPastTheLimit() {
        // 14:00 lies inside the allowed hours used by the next test.
        atHour(14)
        TeenModeHelper.setTeenMode(app, true)
        val net = AppConstants.netModule!!
        // The server's figure is in minutes: after the report the stored total is expected to be
        // (before + 10) * 60_000 ms.
        val before = AppTestSupport.call<ResultForTeenModeUseTime> { net.getTeenModeUseTime(it) }.data.time
        useTime(10 * 60_000)
        // Uptime is taken before the launch, so elapsed covers the launch and idle(3000).
        val launched = android.os.SystemClock.uptimeMillis()
        val first = launch().get()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.linTeenMode).visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.linVip).visibility)
        idle(3000)
        val elapsed = android.os.SystemClock.uptimeMillis() - launched
        // The stored total should equal the 10 minutes already used plus the time the screen has
        // been open, within one second.
        assertEquals(10 * 60_000.0 + elapsed, TeenModeHelper.getTodayUseTime(app).toDouble(), 1000.0)
        first.onBackPressed()
        // Two presses on the first tab exit the activity, and the wait below expects the use time
        // to be reported after that.
        first.onBackPressed()
        // the server adds the reported minutes and the app stores its answer
        AppTestSupport.runUntil("the use time reported") { TeenModeHelper.getTodayUseTime(app) == (before + 10) * 60_000 }

        // 40 minutes less 2 s used: with the default 40-minute limit about 2 s remain, so the lock
        // appears soon after launch.
        useTime(40 * 60_000 - 2000)
        val main = launch().get()
        AppTestSupport.runUntil("the teen-mode lock") { main.supportFragmentManager.findFragmentByTag("ErrorWarmView") != null }
        val lock = main.supportFragmentManager.findFragmentByTag("ErrorWarmView") as DialogFragment
        lock.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        lock.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle(1000)
        // A full back key press and a second of idling leave the lock showing, so back does not
        // dismiss it.
        assertTrue(lock.dialog!!.isShowing)
        lock.requireView().findViewById<View>(R.id.btn_know).performClick()
        assertEquals(TeenModeSetPassworkActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun teenModeTimeLeftFollowsTheDailyLimitAndTheNightWindow() {
        atHour(14)
        useTime(10 * 60_000)
        // The default limit is 40 minutes, and 40 - 10 leaves 30 minutes.
        assertEquals(30 * 60_000, TeenModeHelper.getRemainingMillis(app))
        useTime(41 * 60_000)
        // 41 minutes used, one past the limit, gives 1000 ms and not a negative value.
        assertEquals(1000, TeenModeHelper.getRemainingMillis(app))
        // 7:00 and 21:00 are allowed hours and get the full 40 minutes on a fresh day; 22, 23, 0
        // and 5 fall in the night window and give 1000.
        for (hour in listOf(7, 21)) {
            atHour(hour)
            useTime(0)
            assertEquals(40 * 60_000, TeenModeHelper.getRemainingMillis(app))
        }
        for (hour in listOf(22, 23, 0, 5)) {
            atHour(hour)
            useTime(0)
            assertEquals(1000, TeenModeHelper.getRemainingMillis(app))
        }
        // A 60-minute limit and the range 23_5 move the night window to start at 23, so 22:00 now
        // gets 60 * 60_000.
        prefs.put("young_time_limit", 60)
        prefs.put("young_time_range", "23_5")
        atHour(22)
        useTime(0)
        assertEquals(60 * 60_000, TeenModeHelper.getRemainingMillis(app))
    }

    /**
     * setup() runs create, start, postCreate, resume and visible. The controller is returned so
     * tests can pause and resume the activity later.
     */
    private fun launch(): ActivityController<NewMainActivity> = Robolectric.buildActivity(NewMainActivity::class.java).setup()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun click(activity: AppCompatActivity, id: Int) {
        // Idles 600 ms of main-looper time before each tap, so taps in a row are spaced 600 ms
        // apart.
        idle(600)
        AppTestSupport.tap(activity.findViewById(id))
    }

    private fun dialogContent(activity: AppCompatActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as CommonNoAnimDialog?)?.contentView

    /**
     * Reads the text from the toast's custom view, so it only works for toasts that carry a
     * tvToast view.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToast).text.toString()

    /**
     * True if any NET_REQUEST log line contains the path and passes the extra check, such as a
     * query parameter.
     */
    private fun sent(path: String, check: (String) -> Boolean) =
        ShadowLog.getLogsForTag("NET_REQUEST").any { it.msg.contains(path) && check(it.msg) }

    /**
     * The key starts with the date from TeenModeHelper.getTodayDate, which depends on the default
     * zone, so the tests call atHour before useTime.
     */
    private fun useTime(millis: Int) = prefs.put("${TeenModeHelper.getTodayDate()}today_use_time", millis)

    /** Makes the local clock read [hour] o'clock now (the teen-mode rules read the wall-clock hour). */
    private fun atHour(hour: Int) {
        // Example: wanting 14 while UTC reads 20 gives ((14 - 20) % 24 + 24) % 24 = 18. That is
        // over 12, so it becomes -6, and %+03d formats it as GMT-06:00. Offsets therefore stay
        // between -11 and +12.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        val offset = ((hour - utcHour) % 24 + 24) % 24
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", if (offset > 12) offset - 24 else offset)))
    }
}
