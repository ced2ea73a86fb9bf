/*
 * Builds LoginWithOtpViewModel from the AuthInteractor and Scheduler injected into its
 * constructor, and serves as the ViewModelProvider.Factory.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.auth.domain.AuthInteractor

class LoginWithOtpViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. Any other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(LoginWithOtpViewModel::class.java)) {
            return LoginWithOtpViewModel(authInteractor, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
