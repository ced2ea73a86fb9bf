/*
 * Creates SettingsAutostartViewModel for the framework's ViewModelProvider, passing on the
 * injected device id, settings interactor, navigator and UI scheduler; a request for any other
 * class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.device.settings.autostart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.settings.domain.SettingsInteractor

class AutostartViewModelFactory @Inject constructor(
  private val deviceId: Long,
  private val settingsInteractor: SettingsInteractor,
  private val navigator: DeviceFeatureNavigator,
  private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom also accepts supertypes such as ViewModel, so the unchecked cast to T holds
    // for every class that passes this check.
    if (modelClass.isAssignableFrom(SettingsAutostartViewModel::class.java)) {
      return SettingsAutostartViewModel(
        deviceId = deviceId,
        settingsInteractor = settingsInteractor,
        navigator = navigator,
        uiScheduler = uiScheduler
      ) as T
    }
    throw IllegalArgumentException("unexpected modelClass: $modelClass")
  }
}
