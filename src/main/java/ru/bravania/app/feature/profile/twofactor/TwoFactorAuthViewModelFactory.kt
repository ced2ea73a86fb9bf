/*
 * Creates the two-factor view model from injected dependencies, passing the profile and user
 * interactors, the navigator and the UI scheduler straight through. A requested class that
 * TwoFactorViewModel can be assigned to, including ViewModel itself, gets a new
 * TwoFactorViewModel. Any other class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.profile.twofactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.user.domain.UserInteractor

class TwoFactorAuthViewModelFactory @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val userInteractor: UserInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TwoFactorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TwoFactorViewModel(profileInteractor, userInteractor, navigator, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
