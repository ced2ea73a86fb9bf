/*
 * Holds the state of a paged news list. It fetches pages of PAGE_SIZE items from NewsInteractor,
 * turns them into ItemNewsFullInfo rows with formatted dates, and publishes rows, progress, the
 * last page size and one-shot errors through LiveData. init requests the first page, so creating
 * the view model starts loading. Later pages come from onScrolled once the list's end is on screen
 * and the last page was not empty. While such a page loads, one ItemNewsLoading placeholder sits
 * at the end of the list and is dropped on success or failure. Each Rx chain is registered with
 * add under its own id, and its results reach the subscribers through uiScheduler.
 */
package ru.bravania.app.feature.news.newslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.bravania.app.feature.news.DemoError
import ru.bravania.app.feature.news.LoadError
import ru.bravania.app.feature.news.LoadMoreError
import ru.bravania.app.feature.news.NewsFeatureNavigator
import ru.bravania.app.feature.news.NewsRequestResult
import ru.bravania.app.feature.news.ReadNewsError
import ru.bravania.app.feature.news.model.ItemNews
import ru.bravania.app.feature.news.model.ItemNewsFullInfo
import ru.bravania.app.feature.news.model.ItemNewsLoading
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.news.domain.NewsInteractor
import ru.bravania.sdk.news.domain.exception.DemoNewsException
import ru.bravania.sdk.news.domain.model.NewsItem

private const val ID_GET_NEWS = 1
private const val ID_LOAD_MORE_NEWS = 2
private const val ID_READ_ALL_NEWS = 3

private const val NEWS_PAGE_LIMIT = 100
private const val TAG = "NewsViewModel"

// Returns a read copy of the item, or the item itself if it is already read
private fun ItemNewsFullInfo.makeRead(): ItemNewsFullInfo {
    return if (!isRead) {
        copy(isRead = true)
    } else {
        this
    }
}

private const val PAGE_SIZE = 100

class NewsViewModel(
    private val newsInteractor: NewsInteractor,
    private val navigator: NewsFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val _inProgress = MutableLiveData<Boolean>()
    private val _newsList = MutableLiveData<List<ItemNews>>()
    private val _newNewsPageSize = MutableLiveData<Int>()

    /**
     * Carries each failure as an event that the fragment turns into a dialog.
     */
    val error = SingleLiveEvent<NewsRequestResult>()
    /**
     * Count of items in the most recently received page; a value of zero stops further paging.
     */
    val newNewsPageSize: LiveData<Int> = _newNewsPageSize
    val inProgress: LiveData<Boolean> = _inProgress
    val newsList: MutableLiveData<List<ItemNews>> = _newsList

    /**
     * Day, short month name and four-digit year, in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    init {
        // Seeded before getNews runs, so offsets and counts read a non-null empty list.
        _inProgress.value = false
        _newsList.value = emptyList()
        _newNewsPageSize.value = 0
        getNews()
    }

    private fun getNews() {
        // Rows already shown are skipped; when called from init the list is empty, so the offset
        // is 0.
        val offset = _newsList.value?.count() ?: 0
        add(ID_GET_NEWS, newsInteractor.getNewsList(offset, PAGE_SIZE)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                SLog.v(TAG, "[getNews] offset: %s, limit: %s", offset, PAGE_SIZE)
            }
            .doOnSubscribe { _inProgress.setDistinctValue(true) }
            .doFinally { _inProgress.setDistinctValue(false) }
            .map(::mapToView)
            .doOnSuccess { SLog.v(TAG, "[getNews] value: %s", it) }
            .doOnError { SLog.e(TAG, "[getNews] failed: %s", it) }
            .subscribe(::onNewsGot) {
                // A demo-mode failure gets its own error, and any other failure goes to
                // onLoadError.
                when (it) {
                    is DemoNewsException -> error.value = DemoError
                    else -> onLoadError()
                }
            }
        )
    }

    fun onScrolled(visibleItemCount: Int, totalItemCount: Int, firstVisibleItemPos: Int) {
        if (isPaginationReady(visibleItemCount, totalItemCount, firstVisibleItemPos)) loadMore()
    }

    private fun isPaginationReady(
        visibleItemCount: Int,
        totalItemCount: Int,
        firstVisibleItemPos: Int
    ): Boolean {
        // For example, 10 visible rows starting at position 95 of 105 give 105 >= 105, so the end
        // is on screen.
        val allItemsVisible = visibleItemCount + firstVisibleItemPos >= totalItemCount &&
                firstVisibleItemPos >= 0
        // Paging continues only while the previous page returned something.
        val canLoadMore = (_newNewsPageSize.value ?: 0) > 0
        // A first page shorter than PAGE_SIZE means everything is loaded, so no further page is
        // requested.
        val readyForPaging = totalItemCount >= PAGE_SIZE

        return allItemsVisible && canLoadMore && readyForPaging
    }

    private fun loadMore() {
        // The placeholder is left out of the offset: 100 rows plus ItemNewsLoading give an offset
        // of 100.
        val offset = _newsList.value?.count { el -> el !is ItemNewsLoading } ?: 0
        _newsList.value?.let {
            add(ID_LOAD_MORE_NEWS, newsInteractor.getNewsList(offset, PAGE_SIZE)
                .delay(1L, TimeUnit.SECONDS)
                .doOnSubscribe {
                    SLog.v(TAG, "[loadMore] offset: %s, limit: %s", offset, PAGE_SIZE)
                }
                .doOnSubscribe {
                    // Runs at subscription on the caller's thread and replaces any existing
                    // placeholder, so at most one stays at the end.
                    _newsList.value = _newsList.value?.filterNot { el -> el is ItemNewsLoading }
                        ?.plus(ItemNewsLoading)
                }
                .map(::mapToView)
                .doOnSuccess { SLog.v(TAG, "[loadMore] value: %s", it) }
                .observeOn(uiScheduler)
                .doOnError { SLog.e(TAG, "[loadMore] failed: %s", it) }
                .subscribe(::onNewsGot) { onLoadError() }
            )
        }
    }

    private fun onNewsGot(news: List<ItemNews>) {
        // Recorded before the list changes; an empty page sets 0, and isPaginationReady then stops
        // asking for more.
        _newNewsPageSize.value = news.count()
        // Each received page goes after the items already shown, and any loading placeholder
        // is dropped.
        _newsList.value = _newsList.value?.filterNot { el -> el is ItemNewsLoading }
            .orEmpty() + news
    }

    private fun onLoadError() {
        val newsListWithoutLoadingItem =
            _newsList.value?.filterNot { el -> el is ItemNewsLoading } ?: emptyList()
        _newsList.value = newsListWithoutLoadingItem
        // After the placeholder is dropped, an empty list means nothing was ever loaded
        // (LoadError, which closes the screen once the dialog is dismissed); otherwise the rows
        // stay and LoadMoreError is raised.
        error.value = if (_newsList.value.isNullOrEmpty()) LoadError else LoadMoreError
    }

    fun onErrorDialogCloseEvent(error: NewsRequestResult) {
        // Only LoadError leaves the screen; the other results just close the dialog.
        when (error) {
            is LoadError -> navigator.navigateUp()
            else -> Unit
        }
    }

    fun readAllNews() {
        add(ID_READ_ALL_NEWS, newsInteractor.readAllNews()
            .observeOn(uiScheduler)
            .doOnSubscribe { _inProgress.setDistinctValue(true) }
            .doOnComplete { SLog.v(TAG, "[readAllNews] complete") }
            .doOnError { SLog.e(TAG, "[readAllNews] failed: %s", it) }
            .doFinally { _inProgress.setDistinctValue(false) }
            .subscribe({
                // On success every full-info row is marked read locally without reloading, and the
                // placeholder passes through unchanged.
                _newsList.value = _newsList.value?.map {
                    when (it) {
                        is ItemNewsFullInfo -> it.makeRead() ?: it
                        else -> it
                    }
                }
            }, {
                error.value = ReadNewsError
            })
        )
    }

    fun onNewsItemClick(item: ItemNews) {
        // Only full-info rows open details; a click on the loading placeholder does nothing.
        when (item) {
            is ItemNewsFullInfo -> {
                navigator.navigateToNewsFullInfo(item)
            }
            else -> Unit
        }
    }

    fun markNewsItemAsRead(id: Int) {
        // Only the row with a matching id changes; with an unknown id the content stays the same,
        // though a new list is still posted.
        _newsList.value = _newsList.value?.map {
            when {
                it is ItemNewsFullInfo && it.id == id -> {
                    it.makeRead() ?: it
                }
                else -> it
            }
        }
    }

    /**
     * The domain date becomes display text here, so rows carry a string rather than the date
     * value.
     */
    private fun mapToView(newsItem: NewsItem): ItemNewsFullInfo = ItemNewsFullInfo(
        newsItem.id,
        newsItem.header,
        newsItem.resource,
        newsItem.ref,
        dateFormat.format(newsItem.date),
        newsItem.isRead
    )

    private fun mapToView(list: List<NewsItem>): List<ItemNewsFullInfo> =
        list.map(::mapToView)
}
