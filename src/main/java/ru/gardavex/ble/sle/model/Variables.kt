/*
 * Mutable bag of values keyed by Variable, with typed reads that convert the stored value on each
 * call.
 */
package ru.gardavex.ble.sle.model

data class Variables(
    val map: MutableMap<Variable, Any> = HashMap(),
) {

    fun get(variable: Variable): Any? {
        return map[variable]
    }

    /**
     * Returns null when the variable is absent; otherwise the result of asInt.
     */
    fun getInt(variable: Variable): Int? {
        return map[variable]?.asInt()
    }

    fun getString(variable: Variable): String? {
        return map[variable]?.asString()
    }

    fun put(
        variable: Variable,
        value: Any,
    ) {
        // A repeated put for the same variable replaces the earlier value.
        map[variable] = value
    }

    override fun toString(): String {
        return map.asString()
    }
}
