/*
 * Gson model of one news item's read state, keyed by its integer "id" and "is_read".
 */
package ru.bravania.lib.slnet.model.news

import com.google.gson.annotations.SerializedName

data class NewsReadStatus(
    @SerializedName("id") val id: Int,
    @SerializedName("is_read") val isRead: Boolean
)
