/*
 * Checks getGroupByName: a matched named group gives its value, while an optional group that
 * matched nothing, as month in "2024-", gives null.
 */
package app.regex

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RegexGroupsTest {

    @Test
    fun namedGroupIsFound() {
        val groups = Regex("(?<year>\\d{4})-(?<month>\\d{2})?").find("2024-")!!.groups
        assertEquals("2024", groups.getGroupByName("year")?.value)
        assertNull(groups.getGroupByName("month"))
    }
}
