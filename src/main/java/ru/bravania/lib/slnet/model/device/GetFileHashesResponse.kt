/*
 * A SlnetResponse wrapping a Hashes object under the JSON key hashes, left null when that key is
 * missing.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

data class GetFileHashesResponse(
		@SerializedName("hashes")
		val hashes: Hashes? = null
) : SlnetResponse()
