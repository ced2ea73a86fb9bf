/*
 * Retrofit interface for one user's news endpoints, each keyed by user id and returning an RxJava
 * Single. It covers the unread count, a list fetched by offset, a single item, and marking one
 * item or all items as read. With Retrofit's RxJava adapter, a request runs when the returned
 * Single is subscribed.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.news.AllNews
import ru.bravania.lib.slnet.model.news.AllNewsRequest
import ru.bravania.lib.slnet.model.news.NewsData
import ru.bravania.lib.slnet.model.news.NewsObjectResponse
import ru.bravania.lib.slnet.model.news.NewsReadStatusData
import ru.bravania.lib.slnet.model.news.NewsRequest
import ru.bravania.lib.slnet.model.news.UnreadNewsResponse

/**
 * readAllNews defaults its body to AllNewsRequest(AllNews(true)), so Kotlin callers can pass only
 * the user id.
 */
interface SlnetNewsService : SlnetService {

    /*
     * GET: v1/user/{id}/unread_news_count
     */

    @GET("v1/user/{id}/unread_news_count")
    fun getUnreadNewsCount(
        @Path("id") userId: Long
    ): Single<UnreadNewsResponse>

    /*
     * POST: v1/user/{id}/get_news_by_offset
     */

    @POST("v1/user/{id}/get_news_by_offset")
    fun getNewsList(
        @Path("id") userId: Long,
        @Body news: NewsRequest
    ): Single<NewsData>

    /*
     * GET: v1/user/{id}/news/{news_id}
     */

    @GET("v1/user/{id}/news/{news_id}")
    fun getNewsById(
        @Path("id") userId: Long,
        @Path("news_id") newsId: Int
    ): Single<NewsObjectResponse>

    /*
     * POST: v1/user/{id}/update_news
     */

    @POST("v1/user/{id}/update_news")
    fun readNews(
        @Path("id") userId: Long,
        @Body news: NewsReadStatusData
    ): Single<None>

    /*
     * POST: v1/user/{id}/update_all_news
     */

    @POST("v1/user/{id}/update_all_news")
    fun readAllNews(
        @Path("id") userId: Long,
        @Body allNews: AllNewsRequest = AllNewsRequest(AllNews(true))
    ): Single<None>

}
