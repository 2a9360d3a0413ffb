/*
 * Drives the in-app browser and the link router against the test server. The first test reaches
 * AgentWebActivity from the VIP dialog's privacy link. It then builds that activity from the
 * captured intent and reads the URL its WebView loaded: the app's own page carries the session
 * query, while a page on another host loads untouched. The second test calls UrlRouter.openUrl
 * twice for each link. The first time no handling activities are registered, so links fall back;
 * after activities for the market, https and taobao schemes are registered, each link leaves the
 * app.
 */
package com.quaveria.android.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.R
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In-app web pages (AgentWebActivity) and the links UrlRouter sends elsewhere. */
@RunWith(RobolectricTestRunner::class)
class AgentWebActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppTestSupport.pointAppAtServer()

    /**
     * Searches the view tree depth first and returns the first WebView it meets, or null when the
     * subtree holds none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    fun aboutPageOpensInWebViewWithTheQuery() {
        AppTestSupport.login("13800000041")
        val main = AppTestSupport.startMain()
        main.findViewById<View>(R.id.linVip).performClick()
        // The VIP dialog is a fragment tagged "vipbuyview". Waiting until its view exists makes
        // sure contentView is inflated before the next line reads it.
        await(what = "the VIP dialog") { main.supportFragmentManager.findFragmentByTag("vipbuyview")?.view != null }
        val vip = (main.supportFragmentManager.findFragmentByTag("vipbuyview") as CommonNoAnimDialog).contentView!!
        AppTestSupport.tap(vip.findViewById(R.id.tv_vip_pri))
        // nextStartedActivity takes the intent the tap started off the queue, so the page URL is
        // read from its "url" extra.
        val about = shadowOf(app).nextStartedActivity
        assertEquals(AppConstants.aboutUrl, about.getStringExtra("url"))

        val page = Robolectric.buildActivity(AgentWebActivity::class.java, about).setup().get()
        // lastLoadedUrl is the URL the page handed to its WebView, found anywhere under
        // lin_webView2.
        val loaded = shadowOf(webViewIn(page.findViewById(R.id.lin_webView2))!!).lastLoadedUrl
        // The signature follows the timestamp without a key of its own, as the code writes it.
        val query = Regex("""token=${UserInfoManager.getToken(app)}&plat=android&timestamp=\d{13}[0-9a-f]{32}&user_id=${UserInfoManager.getUserId(app)}""")
        // Passing the loaded URL as the message shows the whole URL when the prefix or the query
        // does not match.
        assertTrue(loaded, loaded.startsWith(AppConstants.aboutUrl + "?") && query.matches(loaded.substringAfter("?")))

        // a page on another host opens as given, without the session
        val other = Intent(app, AgentWebActivity::class.java).putExtra("url", "https://page.example/a")
        val elsewhere = Robolectric.buildActivity(AgentWebActivity::class.java, other).setup().get()
        assertEquals("https://page.example/a", shadowOf(webViewIn(elsewhere.findViewById(R.id.lin_webView2))!!).lastLoadedUrl)
    }

    /**
     * Registers an activity that answers ACTION_VIEW for the given scheme, so the package manager
     * resolves such links to it.
     */
    private fun addActivity(pkg: String, cls: String, scheme: String) {
        val component = ComponentName(pkg, cls)
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    @Test
    fun routerOpensPagesInAppAndSendsStoreTaobaoAndExternalLinksElsewhere() {
        val login = Robolectric.buildActivity(PhoneNumLoginActivity::class.java).setup().get()
        AppTestSupport.tap(login.findViewById(R.id.cons_watch_user_agreement))
        assertEquals(AppConstants.userAgreementUrl, shadowOf(app).nextStartedActivity.getStringExtra("url"))
        AppTestSupport.tap(login.findViewById(R.id.cons_watch_privacy_policy))
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(app).nextStartedActivity.getStringExtra("url"))

        // With checkActivities(true), starting an intent that nothing resolves fails. That failure
        // drives UrlRouter into its fallbacks here: "26221" only shows a toast, and the Taobao
        // link opens in the app with the link as its "url" extra.
        shadowOf(app).checkActivities(true)
        UrlRouter.openUrl("26221")
        assertEquals("您的手机没有应用市场", AppTestSupport.toastText())
        val taobaoLink = "https://item.taobao.com/item.htm?id=123"
        UrlRouter.openUrl(taobaoLink)
        assertEquals(taobaoLink, shadowOf(app).nextStartedActivity.getStringExtra("url"))

        // Once these three handlers are registered, each link that fell back above resolves
        // outside the app.
        addActivity("com.example.store", "com.example.store.Main", "market")
        addActivity("com.example.browser", "com.example.browser.Main", "https")
        addActivity("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity", "taobao")
        UrlRouter.openUrl("26221")
        // The same "26221" now yields a market details intent for this app's package.
        assertEquals(Uri.parse("market://details?id=com.quaveria.android"), shadowOf(app).nextStartedActivity.data)
        UrlRouter.openUrl(taobaoLink)
        val taobao = shadowOf(app).nextStartedActivity
        assertEquals("com.taobao.tao.detail.activity.DetailActivity", taobao.component!!.className)
        // The Taobao item link is rewritten onto the taobao scheme with an item.html path and the
        // same id, and it is sent to the detail activity.
        assertEquals(Uri.parse("taobao://item.taobao.com/item.html?id=123"), taobao.data)
        val external = "https://page.example/a?openwith=chrome"
        // A link that matches none of the cases above goes out as a plain ACTION_VIEW with its URI
        // unchanged.
        UrlRouter.openUrl(external)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(external), browser.data)
    }
}
