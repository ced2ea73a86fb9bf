/*
 * Gson wrapper holding a single bitfield object under the key "bitfield".
 */
package ru.bravania.sdk.xmlsettings.data.model.json

import com.google.gson.annotations.SerializedName

data class JsonBitfieldHeader(
    @SerializedName("bitfield")  val bitfield: JsonBitfield?
) {
}
