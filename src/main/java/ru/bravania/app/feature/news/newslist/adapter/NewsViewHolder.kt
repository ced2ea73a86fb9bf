/*
 * Holds one news row's binding and forwards clicks on the row to the listener.
 */
package ru.bravania.app.feature.news.newslist.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.news.databinding.AdapterNewsItemBinding
import ru.bravania.app.feature.news.model.ItemNews
import ru.bravania.app.feature.news.model.ItemNewsFullInfo

class NewsViewHolder(
    private val binding: AdapterNewsItemBinding,
    listener: NewsListener?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The click handler reads this at click time, so a recycled holder reports the item it was
     * last bound to. It is null until the first bind, and clicks before then are ignored.
     */
    var item: ItemNews? = null

    init {
        itemView.setOnClickListener {
            item?.let {
                listener?.onNewsItemClick(it)
            }
        }
    }

    fun bind(item: ItemNewsFullInfo) {
        this.item = item
        binding.item = item
    }
}
