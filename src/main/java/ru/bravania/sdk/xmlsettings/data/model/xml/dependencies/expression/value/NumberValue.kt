/*
 * Holds a fixed integer as a constant number; get returns it whatever Unit arguments it is given,
 * and equality and hashing follow the stored number.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value

class NumberValue(
        value: Int
) : ConstValue<Number> {

    /**
     * The Int is boxed into a Number field, so get returns the Number type the interface declares,
     * and two NumberValue(5) compare equal.
     */
    private val value: Number = value

    override fun get(vararg param: Unit): Number {
        return value
    }

    override fun toString(): String {
        return "NumberValue{" +
                "value=" + value +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is NumberValue)
            return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
