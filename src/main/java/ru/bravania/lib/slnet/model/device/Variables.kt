package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * Hashes of the settings files the app downloads for the device.
 */
data class Hashes(
    @SerializedName("strings") val strings: String? = null,
    @SerializedName("widgets") val widgets: String? = null,
    @SerializedName("forms") val forms: String? = null,
    @SerializedName("json") val json: String? = null,
    @SerializedName("dependencies") val dependencies: String? = null
)

/**
 * Ids of the device variables to read.
 */
data class InputVariableIds(
    @SerializedName("variables") val ids: List<String>
)

data class InputVariables(
    val variables: List<Variable>
)

data class OutputVariables(
    val variables: Map<Variable, Any>
)

/**
 * Variable values by variable id.
 */
data class Variables(
    @SerializedName("variables") val map: MutableMap<String, Any> = HashMap()
) : SlnetResponse() {

    fun get(name: String): Any? = map[name]

    fun getInt(name: String): Int? = map[name]?.asInt()

    fun getString(name: String): String? = map[name]?.asString()

    fun put(name: String, value: Any) {
        map[name] = value
    }
}

/**
 * Values keyed by variable id, as slp_write takes them.
 */
fun OutputVariables.asTypedVariables(): TypedVariables =
    TypedVariables(variables.entries.associateTo(HashMap()) { (variable, value) -> variable.id to value })

internal fun Any.asString(): String = this as? String ?: toString()

/**
 * Numbers are truncated; a string is read as a number, so "3.7" gives 3.
 */
internal fun Any.asInt(): Int? = when (this) {
    is Number -> toInt()
    is String -> toIntOrNull() ?: toDoubleOrNull()?.toInt()
    else -> null
}
