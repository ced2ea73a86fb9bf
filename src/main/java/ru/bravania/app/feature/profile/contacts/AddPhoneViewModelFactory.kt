/*
 * Builds AddPhoneViewModel from the injected interactor and UI scheduler, so the ViewModel
 * provider can create it with constructor arguments.
 */
package ru.bravania.app.feature.profile.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.profile.domain.ProfileInteractor

class AddPhoneViewModelFactory @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected with IllegalArgumentException instead of being
        // returned as the wrong type.
        return if (modelClass.isAssignableFrom(AddPhoneViewModel::class.java)) {
            AddPhoneViewModel(
                profileInteractor = profileInteractor,
                uiScheduler = uiScheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
