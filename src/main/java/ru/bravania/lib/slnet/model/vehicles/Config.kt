/*
 * Deprecated response that wraps one Vehicle under the vehicle key, and that field may be null.
 */
package ru.bravania.lib.slnet.model.vehicles

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

@Deprecated("Use ScreenElement")
data class Config(
        @SerializedName("vehicle")
        val vehicle: Vehicle?
) : SlnetResponse()
