/*
 * Exposes news listing, content, read marking and unread counts. Each call goes through the invoke
 * operator on UserIdStorage, and the lambda's argument is passed as the first parameter of the
 * matching delegate method.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetNewsService
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.internal.invoke
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.news.NewsData
import ru.bravania.lib.slnet.model.news.NewsObjectResponse
import ru.bravania.lib.slnet.model.news.NewsReadStatus
import ru.bravania.lib.slnet.model.news.NewsReadStatusData
import ru.bravania.lib.slnet.model.news.NewsRequest
import ru.bravania.lib.slnet.model.news.UnreadNewsResponse

class SlnetNewsServiceImpl(
    private val delegate: ru.bravania.lib.slnet.internal.SlnetNewsService,
    private val userIdStorage: UserIdStorage
) : SlnetNewsService {

    override fun getNews(newsRequest: NewsRequest): Single<NewsData> = userIdStorage {
        delegate.getNewsList(it, newsRequest)
    }

    override fun getNewsContentById(newsId: Int): Single<NewsObjectResponse> = userIdStorage {
        delegate.getNewsById(it, newsId)
    }

    override fun readAllNews(): Single<None> = userIdStorage {
        delegate.readAllNews(it)
    }

    override fun readNews(newsId: Int): Single<None> = userIdStorage {
        // Marking one item read wraps its id in a one-element status list with the read flag set
        // to true.
        delegate.readNews(it, NewsReadStatusData(listOf(NewsReadStatus(newsId, true))))
    }

    override fun getUnreadNewsCount(): Single<UnreadNewsResponse> = userIdStorage {
        delegate.getUnreadNewsCount(it)
    }
}
