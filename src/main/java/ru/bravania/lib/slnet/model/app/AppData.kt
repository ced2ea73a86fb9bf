package ru.bravania.lib.slnet.model.app

import com.google.gson.annotations.SerializedName

/**
 * What the app tells SLNet about itself when the user signs in.
 */
data class AppData(
    @SerializedName("os_type") val osType: String,
    @SerializedName("os_version") val osVersion: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("model") val model: String,
    @SerializedName("network_type") val networkType: String,
    @SerializedName("theme") val theme: String,
    @SerializedName("language") val language: String,
    @SerializedName("locale") val locale: String
)
