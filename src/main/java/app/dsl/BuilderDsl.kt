/*
 * An inline build function that takes a ContractScope receiver lambda and returns Unit.
 */
package app.dsl

@SinceKotlin("1.3")
inline fun build(
	builder: ContractScope.() -> Unit
) = Unit
