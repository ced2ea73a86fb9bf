/*
 * Builds HistoryViewModel instances for a ViewModelProvider. Each new view model gets the
 * interactors, status text provider, navigator and UI scheduler that were injected into this
 * factory.
 */
package ru.bravania.app.feature.device.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.history.domain.HistoryInteractor

class HistoryViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val historyInteractor: HistoryInteractor,
    private val statusTypeTextProvider: StatusTypeTextProvider,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * A HistoryViewModel is built for any requested class that HistoryViewModel can be assigned
     * to. Any other class throws IllegalArgumentException, so this factory can only produce
     * HistoryViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(HistoryViewModel::class.java) -> HistoryViewModel(deviceInteractor, historyInteractor, statusTypeTextProvider, navigator, uiScheduler) as? T
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        } as T
    }
}
