/*
 * Gson models for trunk links. The request sends an expiration window and an optional description.
 * The answer returns the link with the same two fields.
 */
package ru.bravania.lib.slnet.model.trunk

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * A link that lets someone open the trunk between start and end (epoch seconds).
 */
data class TrunkLinkRequest(
    @SerializedName("expiration") val expiration: TrunkLinkExpiration,
    @SerializedName("description") val description: String?
)

/**
 * Used by both the request and the answer. Either bound is null when absent.
 */
data class TrunkLinkExpiration(
    @SerializedName("start") val start: Long? = null,
    @SerializedName("end") val end: Long? = null
)

/**
 * The answer nests the link data under the key "trunk".
 */
data class TrunkLinkResponse(
    @SerializedName("trunk") val trunk: TrunkLinkData
) : SlnetResponse()

data class TrunkLinkData(
    @SerializedName("link") val link: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("expiration") val expiration: TrunkLinkExpiration? = null
)
