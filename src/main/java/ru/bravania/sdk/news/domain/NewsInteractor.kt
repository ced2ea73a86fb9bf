package ru.bravania.sdk.news.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.news.domain.model.NewsContent
import ru.bravania.sdk.news.domain.model.NewsItem

interface NewsInteractor {

    /**
     * A page of news: [limit] items starting at [offset].
     */
    fun getNewsList(offset: Int, limit: Int): Single<List<NewsItem>>

    fun getNewsContentById(newsId: Int): Single<NewsContent>

    /**
     * Marks every news item as read.
     */
    fun readAllNews(): Completable
}
