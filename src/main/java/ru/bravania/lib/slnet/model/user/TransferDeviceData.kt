/*
 * Sends move_code as a number, while ActivationCodeData sends it as a string.
 */
package ru.bravania.lib.slnet.model.user

import com.google.gson.annotations.SerializedName

data class TransferDeviceData(
        @SerializedName("move_code")
        val code: Int
)
