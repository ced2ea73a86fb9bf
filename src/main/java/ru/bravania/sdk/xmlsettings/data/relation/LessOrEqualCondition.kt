/*
 * Matches when the first number, converted to Long, is at most the second. If either value is
 * missing, the condition passes.
 */
package ru.bravania.sdk.xmlsettings.data.relation

internal class LessOrEqualCondition(
    private val value1: NumberValue,
    private val value2: NumberValue,
) : Condition {

    override fun match(): Boolean {
        val v1 = value1.get()?.toLong()
        val v2 = value2.get()?.toLong()
        return when {
            v1 == null -> true
            v2 == null -> true
            else -> v1.compareTo(v2) <= 0
        }
    }
}
