package app.dsl

/**
 * Receiver of the block given to build. It offers nothing yet, so a block can only hold plain
 * code, and build never runs it.
 */
interface ContractScope
