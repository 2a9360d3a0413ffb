/*
 * Checks the update flow that the main screen starts from the version the server publishes. Each
 * test publishes a version with an APK body, opens the main screen, waits for the "updateView"
 * dialog and taps its update button. The outcome is read from the intents the app starts. If an
 * app store resolves, the app opens a market link; if none does, it downloads into cacheDir and
 * starts an installer intent for the file through the app's FileProvider. setUp clears shared
 * caches and registers the installer, and tearDown publishes 2.0.3 with no package so later tests
 * see no update.
 */
package com.quaveria.android.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.dravatec.appupdater.updater.UpdateService
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.server
import com.quaveria.android.R
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import java.io.File
import java.security.Permission
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The update check of the main screen: UpdateInfoView, the app store, the download and the installer. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Random(7) gives the same 300 KiB body on every run, so the byte comparisons check exact
     * contents.
     */
    private val apk = Random(7).nextBytes(300 * 1024)
    /**
     * The download is expected in cacheDir under a name built from the version, for example
     * app-2.2.0.apk for "2.2.0".
     */
    private fun apkFile(version: String = "2.1.0") = File(app.cacheDir, "app-$version.apk")

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        // FileProvider keeps the paths of the first app it served; each test's app has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // No app store unless a test adds one; the system's package installer takes APKs.
        shadowOf(app).checkActivities(true)
        // Registers the installer for the APK MIME type on the content scheme, which a
        // FileProvider URI uses. Without it, checkActivities(true) would make the install intent
        // fail.
        addActivity("com.android.packageinstaller", "content", "application/vnd.android.package-archive")
    }

    @After
    fun tearDown() = server.publishVersion("2.0.3", false, null)

    private fun addActivity(pkg: String, scheme: String, type: String? = null) {
        val component = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
            type?.let { addDataType(it) }
        })
    }

    /** Starts the main screen and returns the update dialog it shows. */
    private fun updateDialog(main: NewMainActivity = AppTestSupport.startMain(), version: String = "2.1.0"): View {
        // The dialog fragment is found by its tag; its view is non-null only once the dialog has
        // been created.
        await(what = "the update dialog") { main.supportFragmentManager.findFragmentByTag("updateView")?.view != null }
        val view = (main.supportFragmentManager.findFragmentByTag("updateView") as CommonNoAnimDialog).contentView!!
        // Checking the shown version proves the dialog belongs to the version just published, not
        // to an earlier one.
        assertEquals(version, view.findViewById<TextView>(R.id.tv_version).text.toString())
        return view
    }

    private fun tap(view: View, id: Int) {
        AppTestSupport.tap(view.findViewById(id))
    }

    private fun awaitInstall(version: String = "2.1.0"): Intent {
        // Peeking leaves earlier intents queued while waiting, so the next line takes the
        // installer intent only once it is next.
        await(what = "the installer") { shadowOf(app).peekNextStartedActivity()?.type == "application/vnd.android.package-archive" }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("com.quaveria.android.fileprovider", install.data!!.authority)
        // The installer needs the read grant to open the content URI of a file in the app's cache.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(FileProvider.getUriForFile(app, "com.quaveria.android.fileprovider", apkFile(version)), install.data)
        return install
    }

    @Test
    fun optionalUpdateDownloadsInServiceAndInstalls() {
        server.publishVersion("2.1.0", false, apk)
        val service = Robolectric.buildService(UpdateService::class.java).create().get()
        // Hands the real UpdateService's binder to every bindService for that component, so the
        // app's bind reaches a service that runs the download.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UpdateService::class.java), service.onBind(null))
        val dialog = updateDialog()
        tap(dialog, R.id.btn_to_update)

        awaitInstall()
        assertArrayEquals(apk, apkFile().readBytes())
        // It ran as a foreground data-sync service, whose notification went when the download ended.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, service.foregroundServiceType)
        assertTrue(shadowOf(service).isForegroundStopped && shadowOf(service).notificationShouldRemoved)

        // the next version is a new package, not the file kept from this one
        val next = apk.reversedArray()
        // The reversed body has the same length, so only its contents differ. Equal bytes below
        // prove the file was fetched again for 2.2.0.
        server.publishVersion("2.2.0", false, next)
        tap(updateDialog(version = "2.2.0"), R.id.btn_to_update)
        awaitInstall("2.2.0")
        assertArrayEquals(next, apkFile("2.2.0").readBytes())
    }

    @Test
    fun storeIsTriedFirst() {
        server.publishVersion("2.1.0", false, apk)
        // With a market handler registered, the store link is started, the dialog closes and no
        // download is written, as the last assertion shows.
        addActivity("com.example.store", "market")
        val main = AppTestSupport.startMain()
        tap(updateDialog(main), R.id.btn_to_update)

        val store = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=com.quaveria.android"), store.data)
        await(what = "the dialog to close") { main.supportFragmentManager.findFragmentByTag("updateView") == null }
        assertFalse(apkFile().exists())
    }

    @Test
    fun requiredUpdateResumesInDialogAndItsOtherButtonExits() {
        server.publishVersion("2.1.0", true, apk)
        apkFile().writeBytes(apk.copyOf(100 * 1024)) // an earlier download that broke off
        val main = AppTestSupport.startMain()
        val dialog = updateDialog(main)
        val fragment = main.supportFragmentManager.findFragmentByTag("updateView") as CommonNoAnimDialog
        // Back must not dismiss a required-update dialog; the fragment is still there afterwards.
        fragment.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertNotNull(main.supportFragmentManager.findFragmentByTag("updateView"))

        tap(dialog, R.id.btn_to_update)
        awaitInstall()
        // The resumed download ends with the full body, so the 100 KiB partial file was completed,
        // not kept as it was.
        assertArrayEquals(apk, apkFile().readBytes())
        assertEquals("已完成", dialog.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals("立即更新", dialog.findViewById<TextView>(R.id.btn_to_update).text.toString())

        val exit = dialog.findViewById<TextView>(R.id.btn_to_know)
        assertEquals("退出", exit.text.toString())
        // When the update is required, the second button reads as the exit text. Tapping it calls
        // System.exit(0), which exitStatusOf catches.
        assertEquals(0, exitStatusOf { tap(dialog, R.id.btn_to_know) })
    }

    @Test
    fun longerFileLeftFromAnEarlierBuildIsDownloadedAgain() {
        server.publishVersion("2.1.0", true, apk)
        apkFile().writeBytes(apk + ByteArray(1024)) // an earlier, longer build under the same version
        tap(updateDialog(), R.id.btn_to_update)
        awaitInstall()
        // A file longer than the published body is not taken as finished; the download replaces it
        // with the exact body.
        assertArrayEquals(apk, apkFile().readBytes())
    }

    /** Runs [block] with System.exit refused, returning the status it was asked to exit with (null: none). */
    private fun exitStatusOf(block: () -> Unit): Int? {
        var status: Int? = null
        val previous = System.getSecurityManager()
        // This manager allows every permission but exit. An exit call records its code and throws,
        // so the test JVM keeps running and the catch below takes the throw.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit $code")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
        } finally {
            // The previous manager is restored even when block fails, so later tests are not left
            // unable to exit.
            System.setSecurityManager(previous)
        }
        return status
    }
}
