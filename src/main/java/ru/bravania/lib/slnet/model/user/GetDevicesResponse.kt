/*
 * Response model for the device list: the user_data object splits devices into own (devices) and
 * shared (shared_devices) lists.
 */
package ru.bravania.lib.slnet.model.user

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse
import ru.bravania.lib.slnet.model.device.Device

data class GetDevicesResponse(
        @SerializedName("user_data")
        val devices: Devices? = null
) : SlnetResponse() {

    /**
     * All fields default to null, so missing keys stay null.
     */
    data class Devices(
            @SerializedName("devices")
            val own: List<Device>? = null,
            @SerializedName("shared_devices")
            val shared: List<Device>? = null
    )
}
