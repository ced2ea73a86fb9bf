/*
 * Gson model of one comment on an issue, with author, body text and created and updated timestamps
 * as Date.
 */
package ru.bravania.lib.slid.model.feedback

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Comment(
    @SerializedName("author") val author: User?,
    @SerializedName("body") val body: String?,
    @SerializedName("created") val created: Date?,
    @SerializedName("updated") val updated: Date?
)
