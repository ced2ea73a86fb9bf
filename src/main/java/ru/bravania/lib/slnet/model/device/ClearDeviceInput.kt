/*
 * Gson request body carrying one optional clear_device flag, null by default.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class ClearDeviceInput(
    @SerializedName("clear_device") val clearDevice: Boolean? = null
)
