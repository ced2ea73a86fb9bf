/*
 * Gson model of a feedback issue that nests the other feedback types: a User reporter, lists of
 * Attachment and Comment, and Date timestamps, all nullable.
 */
package ru.bravania.lib.slid.model.feedback

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * A missing attachments or comments array stays null, not empty.
 */
data class Issue(

    @SerializedName("id") val id: String?,

    @SerializedName("key") val key: String?,

    @SerializedName("self") val self: String?,

    @SerializedName("summary") val summary: String?,

    @SerializedName("description") val description: String?,

    @SerializedName("reporter") val reporter: User?,

    @SerializedName("created") val created: Date?,

    @SerializedName("updated") val updated: Date?,

    @SerializedName("attachments") val attachments: List<Attachment>?,

    @SerializedName("comments") val comments: List<Comment>?

)
