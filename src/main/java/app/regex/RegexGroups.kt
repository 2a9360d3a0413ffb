/*
 * Looks up a regex match group by name, which works only when the collection also implements
 * MatchNamedGroupCollection; otherwise it throws UnsupportedOperationException.
 */
package app.regex

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

@SinceKotlin("1.2")
public fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? =
	(this as? MatchNamedGroupCollection
	?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform."))
		.get(name)
