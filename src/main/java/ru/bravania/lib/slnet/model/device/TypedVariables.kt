/*
 * Wraps the map read from the JSON "variables" field; getMap returns the same mutable map that put
 * writes to.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class TypedVariables(
    @SerializedName(value = "variables") private val map: MutableMap<String, Any> = HashMap()
) {
    fun getMap(): MutableMap<String, Any> = map

    fun get(name: String): Any? = map[name]

    /**
     * Gives null when the name is missing, and asInt is then not called.
     */
    fun getInt(name: String): Int? = map[name]?.asInt()

    fun getString(name: String): String? = map[name]?.asString()

    fun put(name: String, value: Any) {
        map[name] = value
    }
}
