/*
 * Builds NotificationSoundsViewModel for a ViewModelProvider. It passes on the interactor,
 * navigator and UI scheduler that it gets by constructor injection.
 */
package ru.bravania.app.feature.appsettings.sound

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

internal class NotificationSoundsViewModelFactory @Inject constructor(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val navigator: AppSettingsFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself. Any
        // unrelated class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(NotificationSoundsViewModel::class.java)) {
            return NotificationSoundsViewModel(appSettingsInteractor, navigator, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
