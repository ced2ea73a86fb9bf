/*
 * News calls of the current user, each returned as a Single. Unlike the internal news interface,
 * whose methods all take a user id, none of these methods takes one.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.news.NewsData
import ru.bravania.lib.slnet.model.news.NewsObjectResponse
import ru.bravania.lib.slnet.model.news.NewsRequest
import ru.bravania.lib.slnet.model.news.UnreadNewsResponse

/**
 * News of the current user.
 */
interface SlnetNewsService {

    fun getNews(newsRequest: NewsRequest): Single<NewsData>

    fun getNewsContentById(newsId: Int): Single<NewsObjectResponse>

    /**
     * The None result carries no data, only success or failure.
     */
    fun readAllNews(): Single<None>

    fun readNews(newsId: Int): Single<None>

    fun getUnreadNewsCount(): Single<UnreadNewsResponse>
}
