/*
 * Builds WidgetSettingsViewModel for a ViewModelProvider, passing the four injected dependencies
 * through unchanged.
 */
package ru.bravania.app.feature.appsettings.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.demo.DemoManager
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor

class WidgetSettingsViewModelFactory @Inject constructor(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val securityInteractor: SecurityInteractor,
    private val demoManager: DemoManager,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts WidgetSettingsViewModel or any of its supertypes; any other requested class
        // throws.
        if (modelClass.isAssignableFrom(WidgetSettingsViewModel::class.java)) {
            return WidgetSettingsViewModel(
                appSettingsInteractor,
                securityInteractor,
                demoManager,
                uiScheduler
            ) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
