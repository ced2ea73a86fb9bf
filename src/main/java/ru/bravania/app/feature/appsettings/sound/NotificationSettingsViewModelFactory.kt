/*
 * Builds NotificationSettingsViewModel for ViewModelProvider from the injected notification key,
 * collaborators and UI scheduler, adding the platform's default notification sound URI as a
 * string; any other requested class is rejected.
 */
package ru.bravania.app.feature.appsettings.sound

import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.pushnotification.NotificationManager
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

class NotificationSettingsViewModelFactory @Inject constructor(
        private val notificationKey: String,
        private val ringtoneNameProvider: RingtoneNameProvider,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val notificationManager: NotificationManager,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of
        // NotificationSettingsViewModel, such as ViewModel itself, which the unchecked cast then
        // satisfies.
        if (modelClass.isAssignableFrom(NotificationSettingsViewModel::class.java)) {
            return NotificationSettingsViewModel(
                    notificationKey,
                    ringtoneNameProvider,
                    appSettingsInteractor,
                    notificationManager,
                    Settings.System.DEFAULT_NOTIFICATION_URI.toString(),
                    uiScheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
