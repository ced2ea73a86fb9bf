/*
 * Creates ControlViewModel for a ViewModelProvider, passing on the four injected dependencies in
 * constructor order.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.control.model.ControlViewModel
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor

class ControlViewModelFactory @Inject constructor(
  private val deviceInteractor: DeviceInteractor,
  private val statusTypeTextProvider: StatusTypeTextProvider,
  private val navigator: DeviceFeatureNavigator,
  private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom also accepts a supertype, so asking for plain ViewModel still yields a
    // ControlViewModel; the unchecked cast depends on this check.
    if (modelClass.isAssignableFrom(ControlViewModel::class.java)) {
      return ControlViewModel(deviceInteractor,
          statusTypeTextProvider, navigator, uiScheduler) as T
    }

    // Any other class is rejected, so a factory paired with the wrong ViewModel fails on first
    // use.
    throw IllegalArgumentException("unexpected modelClass: $modelClass")
  }
}
