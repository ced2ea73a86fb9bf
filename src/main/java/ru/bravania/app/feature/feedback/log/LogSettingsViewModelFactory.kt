/*
 * Builds LogSettingsViewModel for a ViewModelProvider, handing it the injected settings interactor
 * and UI scheduler; any other requested class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.feedback.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

class LogSettingsViewModelFactory @Inject constructor(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, and
        // the cast to T is unchecked.
        if (modelClass.isAssignableFrom(LogSettingsViewModel::class.java)) {
            return LogSettingsViewModel(appSettingsInteractor, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
