/*
 * Lets a ViewModelProvider build AppSoundViewModel with the injected navigator, settings
 * interactor and UI scheduler.
 */
package ru.bravania.app.feature.appsettings.sound

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

class AppSoundsViewModelFactory @Inject constructor(
        private val navigator: AppSettingsFeatureNavigator,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of AppSoundViewModel, such as ViewModel, and
        // the cast to T is unchecked.
        return if (modelClass.isAssignableFrom(AppSoundViewModel::class.java)) {
            AppSoundViewModel(navigator, appSettingsInteractor, uiScheduler) as T
        } else {
            // A request for any unrelated class fails here.
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
