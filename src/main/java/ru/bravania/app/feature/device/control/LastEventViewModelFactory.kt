/*
 * Builds LastEventViewModel for a ViewModelProvider. It combines the device and history
 * interactors, the fallback-text provider, the navigator and the UI scheduler, passed in that
 * constructor order.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.control.model.LastEventViewModel
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.history.domain.HistoryInteractor

class LastEventViewModelFactory @Inject constructor(
  private val deviceInteractor: DeviceInteractor,
  private val historyInteractor: HistoryInteractor,
  private val lastEventProvider: LastEventProvider,
  private val navigator: DeviceFeatureNavigator,
  private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Matches LastEventViewModel or any of its supertypes; the unchecked cast below holds only
    // after this check.
    if (modelClass.isAssignableFrom(LastEventViewModel::class.java)) {
      return LastEventViewModel(deviceInteractor, historyInteractor,
          lastEventProvider, navigator, uiScheduler) as T
    }

    // Any other class throws, and the message names the requested class.
    throw IllegalArgumentException("unexpected modelClass: $modelClass")
  }
}
