/*
 * Holds a fixed string as a constant; get returns it for any Unit arguments, and two StringValue
 * objects are equal exactly when their strings are equal.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value

class StringValue(
        private val value: String
) : ConstValue<String> {

    override fun get(vararg param: Unit): String {
        return value
    }

    override fun toString(): String {
        return "StringValue{" +
                "value='" + value + '\'' +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // A StringValue never equals an UnknownValue, even with the same text, because this type
        // check comes first.
        if (other !is StringValue)
            return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
