@file:OptIn(kotlin.contracts.ExperimentalContracts::class)

package app.dsl

import kotlin.contracts.ContractBuilder as ContractScope

@SinceKotlin("1.3")
inline fun build(
	builder: ContractScope.() -> Unit
) = Unit
