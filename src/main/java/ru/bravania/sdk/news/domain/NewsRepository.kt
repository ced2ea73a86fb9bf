/*
 * Data source behind the news interactor: a page of items, one item's full text, and marking all
 * items read.
 */
package ru.bravania.sdk.news.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.news.domain.model.NewsContent
import ru.bravania.sdk.news.domain.model.NewsItem

interface NewsRepository {

    fun getNewsList(offset: Int, limit: Int): Single<List<NewsItem>>

    fun getNewsContentById(newsId: Int): Single<NewsContent>

    fun readAllNews(): Completable
}
