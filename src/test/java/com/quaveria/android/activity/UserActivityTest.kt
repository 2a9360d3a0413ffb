/*
 * Tests the user centre on the test server. As a guest, the first test taps the version check and
 * opens the share dialog until its poster is drawn. Saving the poster first asks for storage
 * permission and writes nothing, and after the grant it writes one image to MediaStore. The WeChat
 * share fails with no app installed, and the settings icon starts SetActivity. The second test
 * shows that the reminder and notice entries open login prompts for a guest. After a paid order,
 * it checks that the user sees the VIP expiry and that both entries open their screens.
 */
package com.quaveria.android.activity

import android.Manifest
import android.content.ContentUris
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import app.config.AppConstants
import app.share.Share2FriendDialog
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.AppTestSupport.tap
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.msg.MsgActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream

/** The user centre: version check, the app poster (share or save), settings, and the login-gated entries. */
@RunWith(RobolectricTestRunner::class)
class UserActivityTest {
    /**
     * A getter, so each use reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }

    @Test
    fun versionCheckSharePosterSaveItAndOpenSettings() {
        val user = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        tap(user.findViewById(R.id.tv_version))
        await(what = "the version answer") { AppTestSupport.tipShown("already the latest version") }

        tap(user.findViewById(R.id.img_share))
        await(what = "the share dialog") { user.supportFragmentManager.findFragmentByTag("Share2FriendView")?.view != null }
        // The share view is the dialog's content view, and its bitmap is set once the poster has
        // been drawn.
        val share = (user.supportFragmentManager.findFragmentByTag("Share2FriendView") as CommonNoAnimDialog).contentView as Share2FriendDialog
        await(what = "the poster") { share.bitmap != null }
        // Poster actions need storage permission: without it the system is asked (code 107) and the tap dropped.
        val save = share.binding.root.findViewById<View>(R.id.lin_save_to_phone)
        tap(save)
        assertEquals(107, shadowOf(user).lastRequestedPermission.requestCode)
        // No insert yet, so the denied tap wrote nothing.
        assertEquals(listOf<Any>(), shadowOf(app.contentResolver).insertStatements)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val gallery = ByteArrayOutputStream() // no media provider here: the first new picture's stream
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)
        tap(save)
        await(what = "the poster saved") { AppTestSupport.tipShown("保存成功") }
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.contentResolver).insertStatements.single().uri)
        // Decoding the written bytes back into a bitmap shows that a real image was saved.
        assertNotNull(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()))
        tap(share.binding.root.findViewById(R.id.lin_wechat))
        await(what = "the share tried") { ShadowLog.getLogsForTag("share2friend").isNotEmpty() }
        // The last share2friend log line carries the error raised for the missing app.
        assertEquals("onError ->java.lang.IllegalStateException: no app for WEIXIN is installed", ShadowLog.getLogsForTag("share2friend").last().msg)

        tap(user.findViewById(R.id.img_set))
        assertEquals(SetActivity::class.java.name, shadowOf(user).nextStartedActivity.component?.className)
    }

    @Test
    fun reminderAndNoticesNeedLoginAndVipExpiryIsShown() {
        val guest = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        tap(guest.findViewById(R.id.img_warm))
        tap(guest.findViewById(R.id.cons_msg))
        // Each tap must add its own warmView fragment, so the count reaches two.
        await(what = "two login prompts") { guest.supportFragmentManager.fragments.count { it.tag == "warmView" } == 2 }
        assertNull(shadowOf(guest).nextStartedActivity)
        // A guest has no VIP expiry, so the line is hidden.
        assertEquals(View.GONE, guest.findViewById<View>(R.id.tv_vip_expire_time).visibility)

        AppTestSupport.login("13800000041")
        val order = call<ResultForOrder> { AppConstants.netModule!!.getOrder("1", "1", it) }
        // The order is marked paid on the server directly, and the test then logs in again before
        // building the screen.
        AppTestSupport.server.markPaid(order.data.out_trade_no)
        AppTestSupport.login("13800000041")
        val user = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        // The expected expiry is read from the server, so the test needs no fixed value.
        val expiry = call<ResultForUserInfo> { AppConstants.netModule!!.getUserInfo(it) }.data.vip_expire_time
        assertEquals("会员到期时间:$expiry", user.findViewById<android.widget.TextView>(R.id.tv_vip_expire_time).text.toString())
        tap(user.findViewById(R.id.img_warm))
        assertEquals(DayWarmActivity::class.java.name, shadowOf(user).nextStartedActivity.component?.className)
        tap(user.findViewById(R.id.cons_msg))
        assertEquals(MsgActivity::class.java.name, shadowOf(user).nextStartedActivity.component?.className)
    }
}
