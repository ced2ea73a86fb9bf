/*
 * Gson root of the memory layout JSON; convertToMemoryViews reads its regions list.
 */
package ru.bravania.sdk.xmlsettings.data.model.json

import com.google.gson.annotations.SerializedName

data class JsonStructure(
    @SerializedName("regions")  val regions: List<JsonRegion>?
)
