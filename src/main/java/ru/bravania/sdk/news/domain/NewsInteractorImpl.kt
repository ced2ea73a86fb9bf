/*
 * Domain side of news that forwards each of the three calls to the repository unchanged, adding no
 * scheduling, caching or error handling of its own.
 */
package ru.bravania.sdk.news.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.news.domain.model.NewsContent
import ru.bravania.sdk.news.domain.model.NewsItem

internal class NewsInteractorImpl(
    private val repository: NewsRepository
) : NewsInteractor {

    override fun getNewsList(offset: Int, limit: Int): Single<List<NewsItem>> = repository.getNewsList(offset, limit)

    override fun getNewsContentById(newsId: Int): Single<NewsContent> = repository.getNewsContentById(newsId)

    override fun readAllNews(): Completable = repository.readAllNews()
}
