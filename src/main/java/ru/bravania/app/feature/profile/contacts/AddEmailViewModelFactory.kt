/*
 * Creates AddEmailViewModel for ViewModelProvider from the injected interactor, navigator and UI
 * scheduler, and rejects requests for any other class.
 */
package ru.bravania.app.feature.profile.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.sdk.profile.domain.ProfileInteractor

class AddEmailViewModelFactory @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts AddEmailViewModel or a supertype of it such as ViewModel; any
        // other requested class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(AddEmailViewModel::class.java)) {
            AddEmailViewModel(profileInteractor, navigator, uiScheduler) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
