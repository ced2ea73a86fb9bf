/*
 * Holds the move code that Gson reads from the JSON field "move_code".
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class TransferCode(
    @SerializedName(value = "move_code") val code: Int? = null
)
