/*
 * Shows a news list in a RecyclerView with two kinds of row: full news entries and a loading
 * indicator. Data arrives through setData, and ListAdapter diffs it with NewsDiffUtil. For each
 * item, getItemViewType picks a layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills only the news rows. Clicks go from each NewsViewHolder to the one
 * listener passed in.
 */
package ru.bravania.app.feature.news.newslist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.news.R
import ru.bravania.app.feature.news.model.ItemNews
import ru.bravania.app.feature.news.model.ItemNewsFullInfo
import ru.bravania.app.feature.news.model.ItemNewsLoading
import ru.bravania.app.ui.adapter.BindableAdapter

class NewsAdapter(private val listener: NewsListener) :
    ListAdapter<ItemNews, RecyclerView.ViewHolder>(NewsDiffUtil()), BindableAdapter<List<ItemNews>>
{

    /**
     * ListAdapter diffs against the previous list, so passing the same list instance again shows
     * no change.
     */
    override fun setData(data: List<ItemNews>) {
        submitList(data)
    }

    // View types: 1 - news item, 2 - loading indicator
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 1 gets the loading layout, so this check must stay in step with
        // getItemViewType.
        return if (viewType == 1) {
            NewsViewHolder(
                binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.adapter_news_item,
                    parent,
                    false
                ),
                listener = listener
            )
        } else {
             NewsLoadingViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_loading,
                    parent,
                    false
                )
            )

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows carry no data and are never bound. The safe cast also skips any item that
        // is not ItemNewsFullInfo.
        if (holder is NewsViewHolder) {
            (getItem(position) as? ItemNewsFullInfo)?.let {
                holder.bind(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Only ItemNewsLoading maps to 2, and every other ItemNews maps to 1.
        return if (item is ItemNewsLoading) {
            2
        } else {
            1
        }
    }


}
