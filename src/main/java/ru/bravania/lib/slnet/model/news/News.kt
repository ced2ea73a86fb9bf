/*
 * Gson models for news calls. The requests ask for a page by offset and limit, set read status or
 * mark all news. The answers carry a page with its total, one item or the unread count. Only the
 * answer classes extend SlnetResponse.
 */
package ru.bravania.lib.slnet.model.news

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * One news item of the user.
 */
data class News(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("ts") val ts: Long? = null,
    @SerializedName("is_read") val isRead: Boolean? = null
)

/**
 * A page of news: limit items after the first offset ones.
 */
data class NewsRequest(
    @SerializedName("offset") val offset: Int,
    @SerializedName("limit") val limit: Int
)

/**
 * A field missing from the answer stays null, as in every answer class here.
 */
data class NewsData(
    @SerializedName("news") val news: List<News>? = null,
    @SerializedName("total") val total: Int? = null
) : SlnetResponse()

data class NewsObjectResponse(
    @SerializedName("news") val news: News? = null
) : SlnetResponse()

/**
 * The number of unread news items.
 */
data class UnreadNewsResponse(
    @SerializedName("count") val count: Int? = null
) : SlnetResponse()

data class NewsReadStatusData(
    @SerializedName("news") val news: List<NewsReadStatus>
)

data class AllNewsRequest(
    @SerializedName("all_news") val allNews: AllNews
)
