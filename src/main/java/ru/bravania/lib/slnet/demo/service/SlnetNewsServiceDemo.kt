/*
 * Fills the internal news interface for demo mode. Each method returns a Single built by
 * unsupported, so nothing is thrown when the method is called and the error reaches the
 * subscriber's onError.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.internal.SlnetNewsService
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.news.AllNewsRequest
import ru.bravania.lib.slnet.model.news.NewsData
import ru.bravania.lib.slnet.model.news.NewsObjectResponse
import ru.bravania.lib.slnet.model.news.NewsReadStatusData
import ru.bravania.lib.slnet.model.news.NewsRequest
import ru.bravania.lib.slnet.model.news.UnreadNewsResponse

/**
 * The demo data set has no news: every call ends in SlnetDemoException on subscription.
 */
class SlnetNewsServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetNewsService {

    /**
     * The user id and request arguments are never read, so every input gets the same failure.
     */
    override fun getUnreadNewsCount(userId: Long): Single<UnreadNewsResponse> = unsupported("getUnreadNewsCount")

    override fun getNewsList(userId: Long, news: NewsRequest): Single<NewsData> = unsupported("getNewsList")

    override fun getNewsById(userId: Long, newsId: Int): Single<NewsObjectResponse> = unsupported("getNewsById")

    override fun readNews(userId: Long, news: NewsReadStatusData): Single<None> = unsupported("readNews")

    override fun readAllNews(userId: Long, allNews: AllNewsRequest): Single<None> = unsupported("readAllNews")

    /**
     * fromCallable holds the throw until subscription and routes it to onError; the message names
     * the method, e.g. SlnetNewsService.readNews not supported.
     */
    private fun <T> unsupported(method: String): Single<T> =
        Single.fromCallable { throw SlnetDemoException("SlnetNewsService.$method not supported") }
}
