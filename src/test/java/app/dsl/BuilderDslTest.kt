/*
 * Checks that build returns Unit without ever running its block.
 */
package app.dsl

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class BuilderDslTest {

    @Test
    fun buildIgnoresItsBlock() {
        var ran = false
        assertEquals(Unit, build { ran = true })
        assertFalse(ran)
    }
}
