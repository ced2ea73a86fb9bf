/*
 * Builds EditProfileViewModel for a ViewModelProvider, passing in the injected interactor,
 * navigator and UI scheduler. Each create call makes a new instance.
 */
package ru.bravania.app.feature.profile.account.editprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.sdk.profile.domain.ProfileInteractor

class EditProfileViewModelFactory @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts a supertype of EditProfileViewModel, so asking for one
            // still yields this class. Any other class throws IllegalArgumentException.
            modelClass.isAssignableFrom(EditProfileViewModel::class.java) -> {
                EditProfileViewModel(profileInteractor, navigator, uiScheduler) as T
            }
            else -> {
                throw IllegalArgumentException("unexpected modelClass: $modelClass")
            }
        }
    }
}
