/*
 * Creates NewsFullInfoViewModel for a ViewModelProvider from injected dependencies and the article
 * being shown, so the view model can receive constructor arguments.
 */
package ru.bravania.app.feature.news.news_full_info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.news.NewsFeatureNavigator
import ru.bravania.app.feature.news.model.ItemNewsFullInfo
import ru.bravania.sdk.news.domain.NewsInteractor

@Suppress("UNCHECKED_CAST")
class NewsFullInfoViewModelFactory @Inject constructor(
        private val newsInteractor: NewsInteractor,
        private val navigator: NewsFeatureNavigator,
        private val uiScheduler: Scheduler,
        private val newsItem: ItemNewsFullInfo
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, so the cast to T
        // cannot fail; any unrelated class is rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(NewsFullInfoViewModel::class.java)) {
            return NewsFullInfoViewModel(newsInteractor, navigator, uiScheduler, newsItem) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
