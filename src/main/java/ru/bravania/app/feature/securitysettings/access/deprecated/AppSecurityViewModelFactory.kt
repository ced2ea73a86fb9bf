/*
 * Creates AppSecurityViewModel for a ViewModelProvider from the interactor, navigator and
 * scheduler it was built with.
 */
package ru.bravania.app.feature.securitysettings.access.deprecated

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import ru.bravania.app.feature.securitysettings.navigator.SecuritySettingsFeatureNavigator
import ru.bravania.sdk.security.domain.SecurityInteractor

class AppSecurityViewModelFactory(
    private val securityInteractor: SecurityInteractor,
    private val navigator: SecuritySettingsFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The check passes for AppSecurityViewModel or any supertype, such as ViewModel, so the cast
     * to T holds. Any other class throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.takeIf { it.isAssignableFrom(AppSecurityViewModel::class.java) }
            ?.let { AppSecurityViewModel(securityInteractor, navigator, uiScheduler) as T }
            ?: throw IllegalArgumentException("unexpected modelClass: $modelClass")
}
