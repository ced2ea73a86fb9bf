/*
 * Holds raw text as a constant string value under its own type, separate from StringValue; get
 * returns the text, and equality and hashing follow it.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value

class UnknownValue(
        internal val value: String
) : ConstValue<String> {

    override fun get(vararg param: Unit): String {
        return value
    }

    override fun toString(): String {
        return "UnknownValue{" +
                "value='" + value + '\'' +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // An UnknownValue with the same text as a StringValue is still unequal to it.
        if (other !is UnknownValue)
            return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
