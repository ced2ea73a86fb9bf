/*
 * Builds UnauthorizedDiagnosticsViewModel for ViewModelProvider from its three injected
 * dependencies and throws for classes it cannot satisfy.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor

class UnauthorizedDiagnosticsViewModelFactory @Inject constructor(
        private val diagnosticsInteractor: DiagnosticsInteractor,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts this exact class or any of its supertypes, so a request for
        // ViewModel::class.java also passes. An unrelated ViewModel subclass throws.
        if (!modelClass.isAssignableFrom(UnauthorizedDiagnosticsViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        // The cast cannot be checked at runtime because T is erased; the check above makes the
        // instance a valid T.
        return UnauthorizedDiagnosticsViewModel(diagnosticsInteractor, appSettingsInteractor, uiScheduler) as T
    }

}
