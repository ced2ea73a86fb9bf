/*
 * Maps an operator's exact text back to its Operator constant and pairs each comparison or
 * arithmetic operator with its counterpart.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Operator.*

fun String.asOperator(): Operator {
    // Exact, case-sensitive match on exp with no trimming; unmatched text throws.
    val op = Operator.values().firstOrNull { it.exp == this }
    return op ?: throw IllegalArgumentException("Unknown Op: $this")
}

fun Operator.opposite(): Operator {
    // Each pairing is symmetric, so opposite applied twice gives the original; any other constant
    // throws.
    return when (this) {
        GT -> LT
        LT -> GT
        GE -> LE
        LE -> GE
        EQ -> NE
        NE -> EQ
        ADD -> SUBTRACT
        SUBTRACT -> ADD
        MULTIPLY -> DIVIDE
        DIVIDE -> MULTIPLY
        else -> throw UnsupportedOperationException("$name has no opposite")
    }
}
