/*
 * Creates FeedbackChatViewModel for ViewModelProvider from the injected key, interactor, navigator
 * and UI scheduler, and rejects requests for any class it cannot satisfy.
 */
package ru.bravania.app.feature.feedback.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator
import ru.bravania.sdk.feedback.domain.FeedbackInteractor

class FeedbackChatViewModelFactory @Inject constructor(
        private val key: String,
        private val feedbackInteractor: FeedbackInteractor,
        private val navigator: FeedbackFeatureNavigator,
        private val uiScheduler: Scheduler) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts FeedbackChatViewModel or any supertype of it, such as
        // ViewModel, so the unchecked cast below always returns a compatible instance.
        if (!modelClass.isAssignableFrom(FeedbackChatViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return FeedbackChatViewModel(key, this.feedbackInteractor, this.navigator, this.uiScheduler) as T
    }
}
