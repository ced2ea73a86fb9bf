package ru.bravania.lib.slnet.model.any

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * The key-value storage of a device, as the server holds it after the call.
 */
data class AnyResponse(
    @SerializedName("any")
    val any: JsonObject
) : SlnetResponse()
