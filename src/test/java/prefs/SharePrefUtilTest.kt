/*
 * Robolectric tests check that SharePrefUtil stores and reads back string, boolean, int, float and
 * long values by key. They also check that it gives the default for a missing key and refuses
 * Double.
 */
package prefs

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharePrefUtilTest {

    @Test
    fun typedValuesRoundTrip() {
        // A null context gives no instance.
        assertNull(SharePrefUtil.getInstance(null))
        val prefs = SharePrefUtil.getInstance(RuntimeEnvironment.getApplication())!!
        prefs.put("s", "text")
        prefs.put("b", true)
        prefs.put("i", 3)
        prefs.put("f", 1.5f)
        prefs.put("l", 9L)
        assertEquals("text", prefs.get("s", ""))
        assertEquals(true, prefs.get("b", false))
        assertEquals(3, prefs.get("i", 0))
        assertEquals(1.5f, prefs.get("f", 0f))
        assertEquals(9L, prefs.get("l", 0L))
        assertEquals("none", prefs.get("missing", "none"))
    }

    /**
     * The assertNull must pass first, so the expected exception has to come from put.
     */
    @Test(expected = IllegalArgumentException::class)
    fun unsupportedTypesAreRefused() {
        // A Double default reads nothing; storing one throws.
        val prefs = SharePrefUtil.getInstance(RuntimeEnvironment.getApplication())!!
        assertNull(prefs.get("d", 1.0))
        prefs.put("d", 1.0)
    }
}
