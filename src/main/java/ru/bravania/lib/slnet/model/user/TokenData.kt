/*
 * Request body that sends a token with the OS type, the ser_num serial number and the Android ID,
 * all as non-null strings.
 */
package ru.bravania.lib.slnet.model.user

import com.google.gson.annotations.SerializedName

data class TokenData(
        @SerializedName("token")
        val token: String,
        @SerializedName("os_type")
        val osType: String,
        @SerializedName("ser_num")
        val serialNumber: String,
        @SerializedName("android_id")
        val androidId: String
)
