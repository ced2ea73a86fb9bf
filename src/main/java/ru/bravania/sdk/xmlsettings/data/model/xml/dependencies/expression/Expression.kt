package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.Value

/**
 * An operand of an assertion: one value, or two values joined by an operator.
 */
interface Expression {
    val left: Value<*, *>
    val operator: Operator?
    val right: Value<*, *>
}

/**
 * Operators of expressions as written in the XML. Parsers try them in this order, so each one
 * comes before any operator it contains.
 */
enum class Operator(val exp: String) {
    GE(">="),
    LE("<="),
    NE("!="),
    EQ("=="),
    GT(">"),
    LT("<"),
    ADD("+"),
    SUBTRACT("-"),
    MULTIPLY("*"),
    DIVIDE("/"),
}
