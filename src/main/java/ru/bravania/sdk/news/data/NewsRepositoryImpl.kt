/*
 * Serves news from the network client, running each call on the news scheduler and turning replies
 * into domain models. Item text is read from the cache storage first and fetched only when it is
 * absent or expired, then stored. Each public call turns a demo-account client error into
 * DemoNewsException and logs errors before passing them on.
 */
package ru.bravania.sdk.news.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.model.news.News
import ru.bravania.lib.slnet.model.news.NewsRequest
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.news.domain.NewsRepository
import ru.bravania.sdk.news.domain.exception.DemoNewsException
import ru.bravania.sdk.news.domain.model.NewsContent
import ru.bravania.sdk.news.domain.model.NewsItem

private const val TAG = "NewsRepository"

/**
 * The text of a news item does not change, so it is kept for a day.
 */
private val CONTENT_TTL = TimeUnit.DAYS.toMillis(1)

class NewsRepositoryImpl(
    private val newsClient: SlnetClient,
    private val cacheStorage: CacheStorage,
    private val newsScheduler: Scheduler,
    private val timeProvider: TimeProvider
) : NewsRepository {

    // Items with a null id are dropped and a missing list gives an empty one, so the logged count
    // is taken after filtering.
    override fun getNewsList(offset: Int, limit: Int): Single<List<NewsItem>> =
        newsClient.news.getNews(NewsRequest(offset, limit))
            .subscribeOn(newsScheduler)
            .map { data -> data.news.orEmpty().mapNotNull { it.mapToDomain() } }
            .doOnSuccess { SLog.v(TAG, "[getNewsList] offset: %s, received: %s", offset, it.size) }
            .onErrorResumeNext { Single.error(it.mapToDomainError()) }

    /**
     * A text fetched within the last day is taken from the cache.
     */
    override fun getNewsContentById(newsId: Int): Single<NewsContent> = Single
        .defer {
            // Runs inside defer, so the cache and clock are read on each subscription, on the news
            // scheduler.
            val cached = cacheStorage.get(contentKey(newsId), NewsContent::class.java)
            // An entry stored at time t is served while now is at most t plus CONTENT_TTL.
            if (cached != null && cached.ttl >= timeProvider.now) {
                Single.just(cached.data)
            } else {
                newsClient.news.getNewsContentById(newsId)
                    .map { NewsContent(newsId, it.news?.text.orEmpty()) }
                    .doOnSuccess { content ->
                        val now = timeProvider.now
                        // The last two arguments get the same expiry, now plus CONTENT_TTL.
                        cacheStorage.put(contentKey(newsId), TypedEntry(content, now, now + CONTENT_TTL, now + CONTENT_TTL))
                    }
            }
        }
        .subscribeOn(newsScheduler)
        .onErrorResumeNext { Single.error(it.mapToDomainError()) }

    override fun readAllNews(): Completable =
        newsClient.news.readAllNews()
            .subscribeOn(newsScheduler)
            .ignoreElement()
            .onErrorResumeNext { Completable.error(it.mapToDomainError()) }

    private fun contentKey(newsId: Int) = "newsContent_$newsId"

    /**
     * Items without an id are dropped; the time is sent in seconds.
     */
    private fun News.mapToDomain(): NewsItem? = id?.let {
        // A missing ts gives the epoch and a missing isRead gives false; for example, ts 1 600 000
        // 000 becomes Date(1 600 000 000 000).
        NewsItem(
            id = it,
            header = title.orEmpty(),
            resource = "",
            ref = "",
            date = Date(TimeUnit.SECONDS.toMillis(ts ?: 0L)),
            isRead = isRead ?: false
        )
    }

    // Only SlnetDemoException is converted, keeping its description; the original error is logged
    // either way.
    private fun Throwable.mapToDomainError(): Throwable =
        (if (this is SlnetDemoException) DemoNewsException(description) else this)
            .also { SLog.e(TAG, "[mapToDomainError] error: %s", this) }
}
