package ru.bravania.app.feature.news.newslist.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.news.databinding.ItemLoadingBinding

/** The "loading more" row at the end of the list. */
class NewsLoadingViewHolder(binding: ItemLoadingBinding) : RecyclerView.ViewHolder(binding.root)
