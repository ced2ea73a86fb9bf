/*
 * Lets ViewModelProvider build a RegisterViewModel from the three injected dependencies.
 */
package ru.bravania.app.feature.auth.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.sdk.auth.domain.AuthInteractor

class RegisterViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * The requested class is ignored, and a RegisterViewModel is returned cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RegisterViewModel(authInteractor, navigator, uiScheduler) as T
    }
}
