package ru.bravania.lib.slnet.model.user

import com.google.gson.annotations.SerializedName

private const val KEY_PIN = "key"
private const val KEY_DEVICE_ID = "device_id"
private const val KEY_TOKEN = "token"
private const val KEY_OS_TYPE = "os_type"
private const val KEY_IMEI = "imei"
private const val KEY_OWNER_PHONE = "owner_phone"
/**
 * Two serial keys exist: "ser_num" matches TokenData's field, while "serial_number" is a different
 * wire name. Keep both spellings.
 */
private const val KEY_SERIAL = "ser_num"
private const val KEY_SERIAL_NUMBER = "serial_number"
private const val KEY_ANDROID_ID = "android_id"
private const val KEY_TRACKER = "tracker"
private const val KEY_TYPE = "type"
private const val KEY_NAME = "name"
private const val KEY_TEL = "tel"
private const val KEY_TRANSFER_DEVICE = "move_code"
private const val KEY_PHONE = "phone"

/**
 * Binds a device that has no GSM module by its serial number.
 */
data class DeviceData(
    @SerializedName(KEY_SERIAL_NUMBER) val serial: String
)

/**
 * Binds a device by the activation code its owner got.
 */
data class ActivationCodeData(
    @SerializedName(KEY_TRANSFER_DEVICE) val code: String
)

data class BeaconData(
    @SerializedName(KEY_NAME) val name: String,
    @SerializedName(KEY_TEL) val tel: String,
    @SerializedName(KEY_TYPE) val type: String,
    @SerializedName(KEY_IMEI) val imei: String
)

/**
 * A Here beacon: its own phone [tel] and the phone of its owner.
 */
data class HereData(
    @SerializedName(KEY_NAME) val name: String,
    @SerializedName(KEY_TEL) val tel: String,
    @SerializedName(KEY_TYPE) val type: String,
    @SerializedName(KEY_OWNER_PHONE) val ownerPhone: String
)

data class SigmodData(
    @SerializedName(KEY_NAME) val name: String,
    @SerializedName(KEY_TEL) val tel: String,
    @SerializedName(KEY_TYPE) val type: String,
    @SerializedName(KEY_PIN) val pin: Int
)

/**
 * A phone used as a tracker.
 */
data class Tracker(
    @SerializedName(KEY_PHONE) val phone: String,
    @SerializedName(KEY_NAME) val name: String
)

data class DeviceId(
    @SerializedName(KEY_DEVICE_ID) val id: Long
)
