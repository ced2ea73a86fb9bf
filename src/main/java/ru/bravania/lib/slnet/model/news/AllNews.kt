/*
 * Gson model that reads only the boolean "is_read" key, which stays false when the key is absent.
 */
package ru.bravania.lib.slnet.model.news

import com.google.gson.annotations.SerializedName

data class AllNews(
    @SerializedName("is_read")
    val isRead: Boolean
)
