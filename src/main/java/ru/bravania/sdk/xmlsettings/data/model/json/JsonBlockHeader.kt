/*
 * Gson wrapper holding a single block object under the key "block".
 */
package ru.bravania.sdk.xmlsettings.data.model.json

import com.google.gson.annotations.SerializedName

data class JsonBlockHeader(
    @SerializedName("block")  val block: JsonBlock?
) {
}
