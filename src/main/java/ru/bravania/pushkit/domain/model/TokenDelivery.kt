/*
 * A token and its delivered flag, serialized by Gson under those key names.
 */
package ru.bravania.pushkit.domain.model

import com.google.gson.annotations.SerializedName

data class TokenDelivery(

    @SerializedName("token")
    val token: String,

    @SerializedName("delivered")
    val delivered: Boolean
)
