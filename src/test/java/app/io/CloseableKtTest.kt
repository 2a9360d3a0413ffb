/*
 * Checks that use returns the block's value and closes the resource, and which exception surfaces
 * when close fails.
 */
package app.io

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class CloseableKtTest {

    private class Resource(private val failOnClose: Boolean) : AutoCloseable {
        var closed = false
        override fun close() {
            // Set before the throw, so a failing close still counts as closed.
            closed = true
            if (failOnClose) throw IllegalStateException("close")
        }
    }

    @Test
    fun useReturnsTheResultAndCloses() {
        val resource = Resource(false)
        assertEquals(4, resource.use { 4 })
        assertTrue(resource.closed)
    }

    @Test
    fun closeFailureIsSuppressedUnderTheBlockFailureAndThrownOtherwise() {
        val blockFailure = RuntimeException("block")
        try {
            Resource(true).use { throw blockFailure }
            fail()
        } catch (e: RuntimeException) {
            // When both the block and close throw, the block's exception propagates and the close
            // failure is its only suppressed one.
            assertSame(blockFailure, e)
            assertEquals("close", e.suppressed.single().message)
        }
        try {
            Resource(true).use { }
            fail()
        } catch (e: IllegalStateException) {
            // When only close throws, its own exception propagates.
            assertEquals("close", e.message)
        }
    }
}
