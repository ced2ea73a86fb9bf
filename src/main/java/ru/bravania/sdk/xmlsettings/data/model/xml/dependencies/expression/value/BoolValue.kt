/*
 * Holds a fixed Boolean as a constant value; equality and hashing follow the wrapped Boolean.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value

class BoolValue(
        private val value: Boolean
) : ConstValue<Boolean> {

    /**
     * Only Unit parameters are accepted, so no context is needed, and any number of them,
     * including none, gives the same result.
     */
    override fun get(vararg param: Unit): Boolean {
        return value
    }

    override fun toString(): String {
        return "BoolValue{" +
                "value=" + value +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is BoolValue)
            return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
