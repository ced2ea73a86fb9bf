/*
 * Gson models linking device ids to user agreement URLs, for the user's devices and devices shared
 * with the user.
 */
package ru.bravania.lib.slnet.model.agreement

import com.google.gson.annotations.SerializedName

/**
 * The user agreement linked to one device.
 */
data class LinkedAgreement(
    @SerializedName("device_id")
    val deviceId: Long?,
    @SerializedName("ua_url")
    val uaUrl: String?
)

/**
 * Read from the JSON keys devices and shared_devices.
 */
data class UserData(
    @SerializedName("devices")
    val devices: List<LinkedAgreement>?,
    @SerializedName("shared_devices")
    val sharedDevices: List<LinkedAgreement>?
)
