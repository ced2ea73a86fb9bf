/*
 * Builds FeedbackComposeViewModel instances for ViewModelProvider. The injected interactors,
 * navigator, feedback manager and UI scheduler are passed straight through to the view model. Each
 * create call also makes a new ImageUtilsImpl.
 */
package ru.bravania.app.feature.feedback.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator
import ru.bravania.app.feedback.FeedbackManager
import ru.bravania.app.util.ImageUtilsImpl
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.feedback.domain.FeedbackInteractor

class FeedbackComposeViewModelFactory @Inject constructor(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val feedbackInteractor: FeedbackInteractor,
    private val navigator: FeedbackFeatureNavigator,
    private val feedbackManager: FeedbackManager,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view model class or any of its supertypes; every other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(FeedbackComposeViewModel::class.java)) {
            // T is erased at runtime, so the cast cannot be checked; the assignability test above
            // is what guards it.
            @Suppress("UNCHECKED_CAST")
            return FeedbackComposeViewModel(
                appSettingsInteractor,
                feedbackInteractor,
                navigator,
                feedbackManager,
                ImageUtilsImpl(),
                uiScheduler
            ) as T
        } else throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
