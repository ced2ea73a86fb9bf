/*
 * Routes each SlnetNewsService call, with its userId and request object untouched, to demo when
 * provider.isDemoEnabled is true and to origin otherwise. The check runs per call. If the flag
 * changes between calls, the list, read-marking and unread-count methods can hit different
 * delegates.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.internal.SlnetNewsService
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.news.AllNewsRequest
import ru.bravania.lib.slnet.model.news.NewsData
import ru.bravania.lib.slnet.model.news.NewsObjectResponse
import ru.bravania.lib.slnet.model.news.NewsReadStatusData
import ru.bravania.lib.slnet.model.news.NewsRequest
import ru.bravania.lib.slnet.model.news.UnreadNewsResponse

class SlnetNewsServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlnetNewsService,
        private val demo: SlnetNewsService
) : SlnetNewsService {

    override fun getNewsList(userId: Long, news: NewsRequest): Single<NewsData> =
            if (provider.isDemoEnabled) demo.getNewsList(userId, news) else origin.getNewsList(userId, news)

    override fun getNewsById(userId: Long, newsId: Int): Single<NewsObjectResponse> =
            if (provider.isDemoEnabled) demo.getNewsById(userId, newsId) else origin.getNewsById(userId, newsId)

    /**
     * readAllNews and readNews return Single<None>, so subscribers learn only success or failure
     * from the chosen delegate.
     */
    override fun readAllNews(userId: Long, allNews: AllNewsRequest): Single<None> =
            if (provider.isDemoEnabled) demo.readAllNews(userId, allNews) else origin.readAllNews(userId, allNews)

    override fun readNews(userId: Long, news: NewsReadStatusData): Single<None> =
            if (provider.isDemoEnabled) demo.readNews(userId, news) else origin.readNews(userId, news)

    /**
     * The unread count comes from the same side that handled earlier read calls only while the
     * flag has not changed.
     */
    override fun getUnreadNewsCount(userId: Long): Single<UnreadNewsResponse> =
            if (provider.isDemoEnabled) demo.getUnreadNewsCount(userId) else origin.getUnreadNewsCount(userId)
}
