/*
 * Gson wrapper holding a single field object under the key "field".
 */
package ru.bravania.sdk.xmlsettings.data.model.json

import com.google.gson.annotations.SerializedName

data class JsonFieldHeader(
    @SerializedName("field")  val field: JsonField?
) {
}
