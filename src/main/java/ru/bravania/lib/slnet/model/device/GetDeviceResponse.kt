/*
 * A SlnetResponse wrapping one Device under the JSON key data, left null when that key is absent.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

data class GetDeviceResponse(
    @SerializedName("data")
    val device: Device? = null
) : SlnetResponse()
