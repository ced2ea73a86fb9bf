/*
 * Builds MapSettingsViewModel instances for ViewModelProvider from the five dependencies it
 * receives by injection. It keeps no other state, so each create call makes a new view model that
 * shares the same collaborators.
 */
package ru.bravania.app.feature.device.map.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.market.google.GooglePlayServiceManager
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor

class MapSettingsViewModelFactory @Inject constructor(
    private val googlePlayServiceManager: GooglePlayServiceManager,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val mapSettingsPermissionManager: MapSettingsPermissionManager,
    private val featureConfigInteractor: FeatureConfigInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is MapSettingsViewModel or one of its supertypes. Any
        // other class fails here, before anything is constructed.
        if (!modelClass.isAssignableFrom(MapSettingsViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        // The unchecked cast holds because the check above guarantees that T is a supertype of
        // MapSettingsViewModel.
        return MapSettingsViewModel(
            googlePlayServiceManager,
            appSettingsInteractor,
            featureConfigInteractor,
            mapSettingsPermissionManager,
            uiScheduler
        ) as T
    }
}
