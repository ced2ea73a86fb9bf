/*
 * Builds the feature's single view model from injected interactors, config, navigator and UI
 * scheduler. Each create call returns a fresh AppSupportFeatureViewModel, and any other requested
 * class is rejected.
 */
package ru.bravania.app.feature.appsupport.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.bravania.app.AppConfig
import ru.bravania.app.feature.appsupport.AppSupportFeatureViewModel
import ru.bravania.app.feature.appsupport.navigator.AppSupportFeatureNavigator
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor

class AppSupportViewModelFactory @Inject constructor(
    private val appConfig: AppConfig,
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val spotlightInteractor: SpotlightInteractor,
    private val navigator: AppSupportFeatureNavigator,
    private val uiScheduler: Scheduler) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is the feature view model or one of its supertypes. For
        // example, ViewModel::class.java passes, but an unrelated ViewModel subclass throws.
        if (!modelClass.isAssignableFrom(AppSupportFeatureViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }

        // The check above means T is AppSupportFeatureViewModel or a supertype of it, so the
        // returned instance fits T.
        @Suppress("UNCHECKED_CAST")
        return AppSupportFeatureViewModel(
            appConfig,
            deviceInteractor,
            cmdInteractor,
            spotlightInteractor,
            navigator,
            uiScheduler
        ) as T
    }
}
