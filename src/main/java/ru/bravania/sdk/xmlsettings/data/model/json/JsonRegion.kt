/*
 * Gson models of the layout JSON, one per level: region, block, field and bitfield. Every value,
 * numbers included, is a nullable String, so numbers are parsed after reading, and a missing key
 * leaves its value null. Lists hold the header types rather than these classes.
 */
package ru.bravania.sdk.xmlsettings.data.model.json

import com.google.gson.annotations.SerializedName

/**
 * One region of the layout JSON. Absent keys leave values null.
 */
data class JsonRegion(
    @SerializedName("id") val id: String?,
    @SerializedName("size") val size: String?,
    @SerializedName("blocks") val blocks: List<JsonBlockHeader>?
)

data class JsonBlock(
    @SerializedName("id") val id: String?,
    @SerializedName("size") val size: String?,
    @SerializedName("fields") val fields: List<JsonFieldHeader>?
)

data class JsonField(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("size") val size: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("needreset") val needReset: String?,
    @SerializedName("bitfields") val bitfields: List<JsonBitfieldHeader>?
)

data class JsonBitfield(
    @SerializedName("id") val id: String?,
    @SerializedName("size") val size: String?
)
