/*
 * Gson model of a feedback attachment: its author, content and thumbnail strings, MIME type and
 * size, each nullable.
 */
package ru.bravania.lib.slid.model.feedback

import com.google.gson.annotations.SerializedName

data class Attachment(
    @SerializedName("author") val author: User?,
    @SerializedName("content") val content: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("mimeType") val mimeType: String?,
    @SerializedName("size") val size: Int?
)
