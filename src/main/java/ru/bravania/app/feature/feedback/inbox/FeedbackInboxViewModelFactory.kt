/*
 * Builds FeedbackInboxViewModel for ViewModelProvider, handing it the interactor, navigator and UI
 * scheduler that this factory receives by constructor injection.
 */
package ru.bravania.app.feature.feedback.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator
import ru.bravania.sdk.feedback.domain.FeedbackInteractor

class FeedbackInboxViewModelFactory @Inject constructor(
    private val feedbackInteractor: FeedbackInteractor,
    private val navigator: FeedbackFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested class that FeedbackInboxViewModel cannot be assigned to is rejected, which
        // is what makes the unchecked cast to T below hold.
        if (!modelClass.isAssignableFrom(FeedbackInboxViewModel::class.java))
            throw IllegalArgumentException("unexpected modelClass: $modelClass")

        return FeedbackInboxViewModel(
            feedbackInteractor = feedbackInteractor,
            navigator = navigator,
            uiScheduler = uiScheduler
        ) as T
    }
}
