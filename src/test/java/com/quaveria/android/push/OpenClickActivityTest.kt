/*
 * Robolectric tests check that OpenClickActivity, opened by a notification tap, finishes itself
 * and starts NewMainActivity. It passes on the notification's type and, as extra, either its info
 * id or its web address.
 */
package com.quaveria.android.push

import android.content.Intent
import com.quaveria.android.AppTestSupport
import com.quaveria.android.activity.NewMainActivity
import com.xiaomi.mipush.sdk.MiPushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class OpenClickActivityTest {
    @Before
    fun setUp() = AppTestSupport.pointAppAtServer()

    @Test
    fun pushClickStartsTheMainScreenWithItsTarget() {
        // With type 2, extra carries info_id, not the empty web_uri.
        val message = MiPushMessage().apply { extra = mapOf("type" to "2", "info_id" to "15", "web_uri" to "") }
        var main = open(Intent().putExtra("key_message", message))
        assertEquals("2", main.getStringExtra("type"))
        assertEquals("15", main.getStringExtra("extra"))
        // Both of these flags must be set, and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, main.flags)
        // a tap whose notification carried no stored message still opens the main screen
        assertEquals("", open(Intent()).getStringExtra("type"))

        // brands whose push SDKs hand the fields over as plain extras; type 3 carries a web address
        ShadowBuild.setBrand("vivo")
        // Under this brand the message object is not used and the fields are read straight from
        // the intent; type 3 forwards web_uri instead of info_id.
        main = open(Intent().putExtra("type", "3").putExtra("info_id", "15").putExtra("web_uri", "https://example.org/a"))
        assertEquals("3", main.getStringExtra("type"))
        assertEquals("https://example.org/a", main.getStringExtra("extra"))
    }

    /**
     * Launches the activity with the given extras through its whole lifecycle and asserts that it
     * finished and started the main screen. It returns that started intent for further checks.
     */
    private fun open(extras: Intent): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), OpenClickActivity::class.java).putExtras(extras)
        val click = Robolectric.buildActivity(OpenClickActivity::class.java, intent).setup().get()
        assertTrue(click.isFinishing)
        return shadowOf(click).nextStartedActivity.also {
            assertEquals(NewMainActivity::class.java.name, it.component?.className)
        }
    }
}
