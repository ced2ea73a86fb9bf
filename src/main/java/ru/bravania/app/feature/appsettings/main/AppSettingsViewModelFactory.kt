/*
 * Creates AppSettingsViewModel for ViewModelProvider, passing the injected dependencies to each
 * model it builds. A request for any class that AppSettingsViewModel cannot be assigned to is
 * rejected with IllegalArgumentException.
 */
package ru.bravania.app.feature.appsettings.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

class AppSettingsViewModelFactory @Inject constructor(
        private val appSettingsInteractor: AppSettingsInteractor,
        private val demoManager: DemoManager,
        private val navigator: AppSettingsFeatureNavigator,
        // UI
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom passes for AppSettingsViewModel or any of its supertypes, such as
        // ViewModel, so the unchecked cast to T holds whenever this branch is taken.
        return modelClass.takeIf { it.isAssignableFrom(AppSettingsViewModel::class.java) }
                ?.let { AppSettingsViewModel(appSettingsInteractor, demoManager, navigator, uiScheduler) as T }
                ?: throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
