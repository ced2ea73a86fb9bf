/*
 * Converts a Device to a JSON string and back with Gson, using DeviceCodec as the type adapter for
 * Device in both directions.
 */
package ru.bravania.sdk.device.data.db

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ru.bravania.sdk.device.data.codec.DeviceCodec
import ru.bravania.sdk.device.domain.model.Device

internal class DeviceConverter {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Device::class.java, DeviceCodec)
        .create()

    fun toString(value: Device): String = gson.toJson(value)

    fun toDevice(value: String): Device = gson.fromJson(value, Device::class.java)
}
