/*
 * Builds RankHistoryViewModel instances for ViewModelProvider from injected dependencies and
 * refuses any other requested class.
 */
package ru.bravania.app.feature.device.rank.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.scoring.domain.ScoringInteractor

class RankHistoryViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val scoringInteractor: ScoringInteractor,
    private val colorProvider: ColorProvider,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for RankHistoryViewModel itself or any supertype such as
        // ViewModel, so a request for an unrelated class or a subclass throws here.
        if (!modelClass.isAssignableFrom(RankHistoryViewModel::class.java))
            throw IllegalArgumentException("unexpected modelClass: $modelClass")

        // The cast holds because the check above ensures T is RankHistoryViewModel or a supertype
        // of it.
        @Suppress("UNCHECKED_CAST")
        return RankHistoryViewModel(deviceInteractor, scoringInteractor, colorProvider, navigator, uiScheduler) as T
    }
}
