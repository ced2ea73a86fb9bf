/*
 * Creates ChangePasswordViewModel for a ViewModelProvider with dependencies injected into the
 * constructor. Its parameter order differs from the view model's, so create passes
 * appLaunchCounter before navigator to match the model's constructor. Any class the check rejects
 * raises IllegalArgumentException.
 */
package ru.bravania.app.feature.profile.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor

class ChangePasswordViewModelFactory @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val authInteractor: AuthInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val appLaunchCounter: AppLaunchCounter,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, but it holds because T passed the assignability check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ChangePasswordViewModel or any supertype of it. Every other class falls
        // through to the exception.
        if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            return ChangePasswordViewModel(
                profileInteractor,
                authInteractor,
                appLaunchCounter,
                navigator,
                uiScheduler
            ) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
