package ru.bravania.app.feature.news.newslist.adapter

import ru.bravania.app.feature.news.model.ItemNews

/** Told of the news row that the user taps. */
interface NewsListener {
    fun onNewsItemClick(item: ItemNews)
}
