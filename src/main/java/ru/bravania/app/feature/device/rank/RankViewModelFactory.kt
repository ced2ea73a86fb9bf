/*
 * Builds RankViewModel instances for a ViewModelProvider, passing along the interactor, text
 * provider, navigator and UI scheduler that Dagger injects into its constructor.
 */
package ru.bravania.app.feature.device.rank

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor

class RankViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val statusTypeTextProvider: StatusTypeTextProvider,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only a class that RankViewModel can be assigned to passes, for example RankViewModel
        // itself or ViewModel. Any other request fails here, which keeps the unchecked cast below
        // from returning a mismatched type.
        if (!modelClass.isAssignableFrom(RankViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        return RankViewModel(deviceInteractor, statusTypeTextProvider, navigator, uiScheduler) as T
    }
}
