/*
 * Builds RestoreConfirmViewModel for ViewModelProvider, passing through the injected restore code,
 * interactor, navigator and UI scheduler.
 */
package ru.bravania.app.feature.auth.restore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.sdk.auth.domain.AuthInteractor

class RestoreConfirmViewModelFactory @Inject constructor(
        private val code: String,
        private val authInteractor: AuthInteractor,
        private val navigator: AuthFeatureNavigator,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        // Only RestoreConfirmViewModel or its supertypes are accepted, so the unchecked cast to T
        // is reached only for a matching type; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(RestoreConfirmViewModel::class.java))
            return RestoreConfirmViewModel(code, authInteractor, navigator, uiScheduler) as T
        else
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
