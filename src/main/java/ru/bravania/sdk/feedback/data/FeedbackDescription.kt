package ru.bravania.sdk.feedback.data

import com.google.gson.annotations.SerializedName

/**
 * What a new ticket tells the support about the app, the phone and the selected device; sent as
 * JSON in the ticket description.
 */
internal data class FeedbackDescription(
    @SerializedName(PACKAGE_NAME) val packageName: String,
    @SerializedName(FLAVOR) val flavor: String,
    @SerializedName(USER_ID) val userId: Long,
    @SerializedName(DEVICE_PHONE) val devicePhone: String,
    @SerializedName(DEVICE_ID) val deviceId: Long,
    @SerializedName(DEVICE_NAME) val deviceName: String,
    @SerializedName(DEVICE_TYPE) val deviceType: String,
    @SerializedName(FIRMWARE_VERSION) val firmwareVersion: String,
    @SerializedName(VERSION_CODE) val versionCode: Long,
    @SerializedName(VERSION_NAME) val versionName: String,
    @SerializedName(OS_VERSION) val osVersion: String,
    @SerializedName(PHONE_MODEL) val phoneModel: String,
    @SerializedName(SERIAL) val serial: String,
    @SerializedName(ANDROID_ID) val androidId: String,
    @SerializedName(NETWORK_TYPE) val networkType: String
)

/**
 * The selected device as the description shows it; empty when none is selected.
 */
internal data class SelectedDeviceInfo(
    val id: Long = 0,
    val name: String = "",
    val phoneNumber: String = "",
    val type: String = "",
    val firmwareVersion: String = ""
)
