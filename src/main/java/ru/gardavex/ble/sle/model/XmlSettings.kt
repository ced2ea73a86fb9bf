/*
 * Coerces untyped values to String or nullable Int; a string such as "3.7" truncates to 3.
 */
package ru.gardavex.ble.sle.model

internal fun Any.asString(): String = this as? String ?: toString()

internal fun Any.asInt(): Int? = when (this) {
    is Int -> this
    is Number -> toInt()
    is String -> toIntOrNull() ?: toDoubleOrNull()?.toInt()
    else -> null
}
