/*
 * A SlnetResponse carrying three string lists under the JSON keys abilities, unavailable and mode;
 * each list stays null when its key is absent.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

data class GetDeviceAbilities(
		@SerializedName("abilities")
		val abilities: List<String>? = null,
		@SerializedName("unavailable")
		val unavailables: List<String>? = null,
		@SerializedName("mode")
		val modes: List<String>? = null
) : SlnetResponse()
