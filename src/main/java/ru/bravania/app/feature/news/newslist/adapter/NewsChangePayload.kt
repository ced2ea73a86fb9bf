package ru.bravania.app.feature.news.newslist.adapter

/** What changed in a news row; the row is rebound whole. */
sealed class NewsChangePayload {
    object None : NewsChangePayload()
}
