/*
 * Creates the feedback activity's view model and hands it the injected UI scheduler.
 */
package ru.bravania.app.feature.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject

class FeedbackViewModelFactory @Inject constructor(
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Only FeedbackFeatureViewModel, or a supertype of it, passes the check; any other class
     * throws. The check makes the cast below hold.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(FeedbackFeatureViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return FeedbackFeatureViewModel(uiScheduler) as T
    }
}
