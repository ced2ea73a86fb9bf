package ru.bravania.app.feature.news.newslist

import ru.bravania.app.feature.news.model.ItemNewsFullInfo

private const val ID_GET_NEWS = 1
private const val ID_LOAD_MORE_NEWS = 2
private const val ID_READ_ALL_NEWS = 3

private const val NEWS_PAGE_LIMIT = 100
private const val TAG = "NewsViewModel"

// Returns a read copy of the item, or the item itself if it is already read
private fun ItemNewsFullInfo.makeRead(): ItemNewsFullInfo {
    // An already-read item is returned as is, keeping its identity. Only unread items get a new
    // copy.
    val updatedItem = if (!isRead) {
        copy(isRead = true)
    } else {
        this
    }
    return updatedItem
}
