@file:JvmName("NewsBindingKt")

package ru.bravania.app.feature.news

import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import ru.bravania.app.feature.news.model.ItemNews
import ru.bravania.app.feature.news.newslist.adapter.NewsAdapter

/** Where the news pictures are, by the item's resource name. */
private const val NEWS_MEDIA = "https://news-media.example/"

/** The list's items, handed to its adapter. */
fun setRecyclerViewNews(recyclerView: RecyclerView, news: List<ItemNews>?) {
    if (news == null) return
    (recyclerView.adapter as? NewsAdapter)?.setData(news)
}

/** The preview picture of a list item, by its resource name. */
fun setImagePreview(view: SimpleDraweeView, resource: String?) {
    view.setImageURI(resource?.let { "$NEWS_MEDIA$it/preview.png" })
}

/** A picture by its address. */
fun setImage(view: SimpleDraweeView, url: String?) {
    view.setImageURI(url)
}
