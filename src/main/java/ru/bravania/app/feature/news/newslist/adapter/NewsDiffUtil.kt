/*
 * Tells ListAdapter how news rows match between two lists: full entries match by id, loading
 * placeholders match by kind, and contents are compared by equality.
 */
package ru.bravania.app.feature.news.newslist.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.bravania.app.feature.news.model.ItemNews
import ru.bravania.app.feature.news.model.ItemNewsFullInfo
import ru.bravania.app.feature.news.model.ItemNewsLoading

class NewsDiffUtil : DiffUtil.ItemCallback<ItemNews>() {
    override fun areItemsTheSame(oldItem: ItemNews, newItem: ItemNews): Boolean {
        // Two full entries with id 7 are the same row even if their text differs. A full entry and
        // a loading item never match, while any two loading items do.
        return if (oldItem is ItemNewsFullInfo && newItem is ItemNewsFullInfo) {
            oldItem.id == newItem.id
        } else oldItem is ItemNewsLoading && newItem is ItemNewsLoading
    }

    override fun areContentsTheSame(oldItem: ItemNews, newItem: ItemNews): Boolean {
        return oldItem == newItem
    }

    /**
     * A non-null payload lets the default item animator reuse the holder for a changed row instead
     * of cross-fading to a new one. NewsAdapter ignores the payload and rebinds fully.
     */
    override fun getChangePayload(oldItem: ItemNews, newItem: ItemNews): Any? {
        return NewsChangePayload.None
    }
}
