/*
 * Holds the state for one news article screen: the item given at construction is shown at once,
 * while its full text is requested from the interactor as soon as the view model is built. Loading
 * state, content and load failures reach the view through LiveData. Learn-more, share and error
 * are one-shot events, and closing the error dialog navigates up.
 */
package ru.bravania.app.feature.news.news_full_info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.news.LoadError
import ru.bravania.app.feature.news.NewsFeatureNavigator
import ru.bravania.app.feature.news.NewsRequestResult
import ru.bravania.app.feature.news.model.ItemNewsFullInfo
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.news.domain.NewsInteractor

class NewsFullInfoViewModel(
        private val newsInteractor: NewsInteractor,
        private val navigator: NewsFeatureNavigator,
        private val uiScheduler: Scheduler,
        private val news: ItemNewsFullInfo
) : BaseViewModel() {

    /**
     * Fired with LoadError when the content request fails; the view is expected to show a dialog
     * whose close calls onErrorDialogCloseEvent.
     */
    val error = SingleLiveEvent<NewsRequestResult>()
    val inProgress: LiveData<Boolean>

    private val newsItemInternal: MutableLiveData<ItemNewsFullInfo>
    val newsItem: LiveData<ItemNewsFullInfo>

    private val newsPicInternal: MutableLiveData<String>
    val newsPic: LiveData<String>

    private val newsContentInternal: MutableLiveData<String>
    val newsContent: LiveData<String>

    private val inProgressInternal: MutableLiveData<Boolean> = MutableLiveData()

    val learnMoreEvent = SingleLiveEvent<String>()
    val shareEvent = SingleLiveEvent<String>()

    /**
     * The request starts last, after every MutableLiveData is assigned, because its callbacks
     * write into them.
     */
    init {
        newsContentInternal = MutableLiveData<String>()
        // Content starts empty, so the view shows no text until loading succeeds, and it stays
        // empty after a failure.
        newsContentInternal.value = ""
        inProgressInternal.value = false

        newsItemInternal = MutableLiveData<ItemNewsFullInfo>()
        newsItemInternal.value = news
        newsItem = newsItemInternal

        newsPicInternal = MutableLiveData<String>()
        // The picture address is built once from the item's resource and never changes afterwards.
        newsPicInternal.value = "https://news-media.example/" + newsItem.value?.resource + "/preview.png"
        newsPic = newsPicInternal

        inProgress = inProgressInternal
        newsContent = newsContentInternal

        getNewsInfo()
        getFullPicture()
    }

    fun onLearnMoreEvent() {
        learnMoreEvent.value = news.reference
    }

    fun onShareEvent() {
        // The share text is the header and the reference joined by one space, e.g. header "Rates
        // cut" and reference "r1" give "Rates cut r1".
        shareEvent.value = news.header + " " + news.reference
    }

    fun onErrorDialogCloseEvent() {
        navigator.navigateUp()
    }

    // Reads the resource but does not change the picture yet
    private fun getFullPicture() {
        if (newsPicInternal.value != null) {
            newsItem.value?.resource
        }
    }


    /**
     * Writes to LiveData below use .value, which LiveData permits only on the main thread, so
     * uiScheduler must deliver results there.
     */
    private fun getNewsInfo() {
        add(1, newsInteractor.getNewsContentById(news.id)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    SLog.v("NewsFullInfoViewModel", "[getNewsInfo] #doOnSubscribe; newsId: %s", news.id)
                    inProgressInternal.setDistinctValue(true)
                }.doFinally {
                    SLog.v("NewsFullInfoViewModel", "[getNewsInfo] #doFinally; newsId: %s", news.id)
                    // doFinally runs after success, error or disposal, so the progress flag is
                    // cleared in every case.
                    inProgressInternal.setDistinctValue(false)
                }
                .subscribe({
                    newsContentInternal.value = it.content
                }, {
                    SLog.e("NewsFullInfoViewModel", "[getNewsInfo] failed")
                    error.value = LoadError
                })
        )
    }
}
