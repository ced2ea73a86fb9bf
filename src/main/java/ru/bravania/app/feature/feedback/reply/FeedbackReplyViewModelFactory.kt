/*
 * Builds the reply view model from the injected key, interactors, navigator, manager and UI
 * scheduler. Each create call makes a new ImageUtilsImpl instead of taking one by injection.
 */
package ru.bravania.app.feature.feedback.reply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator
import ru.bravania.app.feedback.FeedbackManager
import ru.bravania.app.util.ImageUtilsImpl
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.feedback.domain.FeedbackInteractor

class FeedbackReplyViewModelFactory @Inject constructor(
    private val key: String,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val feedbackInteractor: FeedbackInteractor,
    private val navigator: FeedbackFeatureNavigator,
    private val feedbackManager: FeedbackManager,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts any class that FeedbackReplyViewModel can be assigned to, for example ViewModel
        // itself; an unrelated class throws.
        if (!modelClass.isAssignableFrom(FeedbackReplyViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        // The check above guarantees that T is a supertype of the built model, so this unchecked
        // cast holds.
        @Suppress("UNCHECKED_CAST")
        return FeedbackReplyViewModel(
            key, appSettingsInteractor, feedbackInteractor, navigator, feedbackManager, ImageUtilsImpl(), uiScheduler
        ) as T
    }
}
