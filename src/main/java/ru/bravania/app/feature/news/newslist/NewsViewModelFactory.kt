/*
 * Supplies NewsViewModel instances to ViewModelProvider from dependencies injected into its
 * constructor.
 */
package ru.bravania.app.feature.news.newslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.news.NewsFeatureNavigator
import ru.bravania.sdk.news.domain.NewsInteractor

class NewsViewModelFactory @Inject constructor(
    private val newsInteractor: NewsInteractor,
    private val navigator: NewsFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts NewsViewModel or any supertype it is assignable to, such as ViewModel; any other
        // class throws, and the cast to T is unchecked.
        if (!modelClass.isAssignableFrom(NewsViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        return NewsViewModel(newsInteractor, navigator, uiScheduler) as T
    }
}
