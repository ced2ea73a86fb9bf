/*
 * Builds SecuritySettingsFeatureViewModel from the injected interactors, navigator and UI
 * scheduler when a ViewModelProvider asks for it.
 */
package ru.bravania.app.feature.securitysettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.securitysettings.navigator.SecuritySettingsFeatureNavigator
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor

class SecuritySettingsFeatureViewModelFactory @Inject constructor(
    private val securityInteractor: SecurityInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val navigator: SecuritySettingsFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view model class itself or a supertype such as ViewModel.
        // Any other request throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(SecuritySettingsFeatureViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }

        // The cast is unchecked but holds because of the check above. Each call creates a new
        // instance.
        @Suppress("UNCHECKED_CAST")
        return SecuritySettingsFeatureViewModel(
            securityInteractor = securityInteractor,
            appSettingsInteractor = appSettingsInteractor,
            navigator = navigator,
            uiScheduler = uiScheduler
        ) as T
    }
}
