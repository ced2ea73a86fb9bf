package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value

import java.io.Serializable

/**
 * An operand read with a parameter, such as the settings context for links.
 */
interface Value<P, R> : Serializable {
    fun get(param: P): R?
}

/**
 * An operand that needs nothing to be read.
 */
interface ConstValue<T> : Value<Unit, T> {
    fun get(vararg param: Unit): T

    override fun get(param: Unit): T? = get(*arrayOf(param))
}

/**
 * An operand that can also be written.
 */
interface WritableValue<P, R> : Value<P, R> {
    fun set(value: R, context: P)
}
