/*
 * Serializes a VehicleConfig to a JSON string with Gson for storage and reads it back. A blank
 * stored string is read as VehicleConfigEmpty instead of being parsed.
 */
package ru.bravania.sdk.vehicles.data.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.bravania.sdk.vehicles.domain.model.VehicleConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleConfigEmpty

class ConfigConverter {
    private val gson = Gson()
    private val type: Type = object : TypeToken<VehicleConfig>() {}.type

    fun toDbValue(value: VehicleConfig): String = gson.toJson(value)

    fun fromDbValue(value: String): VehicleConfig =
        if (value.isBlank()) VehicleConfigEmpty
        else gson.fromJson(value, type)
}
