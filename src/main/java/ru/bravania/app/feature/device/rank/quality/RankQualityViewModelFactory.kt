/*
 * Builds RankQualityViewModel for the lifecycle ViewModel provider, passing the injected
 * interactors, navigator and UI scheduler straight through; any other requested class is rejected.
 */
package ru.bravania.app.feature.device.rank.quality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.scoring.domain.ScoringInteractor

class RankQualityViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val scoringInteractor: ScoringInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets through a request for RankQualityViewModel or any supertype of it;
        // anything else throws.
        if (!modelClass.isAssignableFrom(RankQualityViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        // The unchecked cast holds because the check above ensures T is this class or a supertype.
        return RankQualityViewModel(deviceInteractor, scoringInteractor, navigator, uiScheduler) as T
    }
}
