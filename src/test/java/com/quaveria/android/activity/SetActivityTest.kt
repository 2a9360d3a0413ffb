/*
 * Walks the settings screen with a logged-in user on the test server. The first test taps each
 * menu and reads the intent it started. It then opens the first server-provided privacy link in
 * the in-app web page, checking that a token is added to the URL. Finally it logs out and checks
 * that a rebuilt screen hides the account entries. The second test drives the push switch through
 * the notification-permission prompt and a pause/resume while watching the stored pushStatus2
 * flag. It then closes the account and checks that logging in again with the same number yields a
 * new user id.
 */
package com.quaveria.android.activity

import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.click
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.activity.teenmode.TeenModeActivity
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import com.suke.widget.SwitchButton
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }


    @Test
    fun menusOpenTheirScreensServerPrivacyLinksOpenInTheWebPageAndLogOutHidesAccountEntries() {
        AppTestSupport.login()
        val activity = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // Clicks a menu and takes the intent it started, which removes that intent from the queue
        // so the next call sees only its own.
        val opened = { id: Int -> click(activity.findViewById(id)); shadow.nextStartedActivity }
        assertEquals(FeedBackActivity::class.java.name, opened(R.id.menu_1).component?.className)
        assertEquals(TeenModeActivity::class.java.name, opened(R.id.menu_2).component?.className)
        // The store menu starts a view intent with a market URI for this package instead of
        // opening a screen.
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), opened(R.id.menu_3).data)
        assertEquals(RewardRecordActivity::class.java.name, opened(R.id.menu_8).component?.className)
        assertEquals(OrderManageActivity::class.java.name, opened(R.id.menu_9).component?.className)

        val links = activity.findViewById<RecyclerView>(R.id.recycler_menu)
        // The links come from the server, so the test waits until the list holds four.
        await(what = "the privacy links") { links.adapter!!.itemCount == 4 }
        AppTestSupport.layOut(links)
        click(links.getChildAt(0).findViewById(R.id.cons_menu_item))
        val web = shadow.nextStartedActivity
        assertEquals(AgentWebActivity::class.java.name, web.component?.className)
        assertEquals(AppTestSupport.server.baseUrl() + "/agreement/2", web.getStringExtra("url"))
        val page = Robolectric.buildActivity(AgentWebActivity::class.java, web).setup().get()
        // The WebView sits two view groups below lin_webView2, so it is reached through two
        // getChildAt(0) calls.
        val webView = (page.findViewById<ViewGroup>(R.id.lin_webView2).getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        // The loaded URL carries an added token query, so only its prefix is compared.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(AppTestSupport.server.baseUrl() + "/agreement/2?token="))

        click(activity.findViewById(R.id.tv_login_out))
        assertTrue(activity.isFinishing)
        assertFalse(UserInfoManager.isLoggedIn(activity))
        // A new screen is built to see how it lays out when nobody is logged in.
        val loggedOut = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.tv_login_out).visibility)
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.menu_7).visibility)
    }

    @Test
    fun pushSwitchIsSentOnceNotificationsAreAllowedAndClosingTheAccountRemovesItThenLogsOut() {
        val phone = "13800000002"
        // The lambda fetches the id fresh on each call, so it can read the id before and after the
        // account is closed.
        val userId = { AppTestSupport.call<ResultForUserInfo> { AppConstants.netModule!!.getUserInfo(it) }.data.id }
        AppTestSupport.login(phone)
        val oldId = userId()
        val controller = Robolectric.buildActivity(SetActivity::class.java).setup()
        val activity = controller.get()
        val prefs = PreferenceHelper.getInstance(activity)!!
        val switch = activity.findViewById<View>(R.id.menu_10).findViewById<SwitchButton>(R.id.switch_button)
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // Notifications start disabled, so turning the switch on must show the prompt instead of
        // storing anything.
        notifications.setNotificationsEnabled(false)
        switch.isChecked = true
        // One second of looper time lets the prompt dialog be posted and shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val prompt = activity.supportFragmentManager.findFragmentByTag("BindPhoneNumView") as DialogFragment
        click(prompt.dialog!!.findViewById(R.id.btn_know))
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // While notifications are blocked, the flag must still read false.
        assertEquals(false, prefs.get("pushStatus2", false))
        notifications.setNotificationsEnabled(true)
        // Pause then resume runs the resume path again with notifications now allowed, after which
        // the stored flag is awaited.
        controller.pause().resume()
        // The default is false, so this wait can only pass once true has actually been stored.
        await(what = "push on stored") { prefs.get("pushStatus2", false) == true }
        switch.isChecked = false
        // The default is true here, so this wait can only pass once false has actually been
        // stored.
        await(what = "push off stored") { prefs.get("pushStatus2", true) == false }

        click(activity.findViewById(R.id.menu_7))
        val dialog = activity.supportFragmentManager.findFragmentByTag("LogOutDialogView") as DialogFragment
        click(dialog.dialog!!.findViewById(R.id.btn_request))
        await(what = "logout after closing the account") { activity.isFinishing }
        assertFalse(UserInfoManager.isLoggedIn(activity))
        AppTestSupport.login(phone)
        // A different id after logging in again shows that the account was removed on the server
        // and a new one was made for the same number.
        assertNotEquals(oldId, userId())
    }
}
