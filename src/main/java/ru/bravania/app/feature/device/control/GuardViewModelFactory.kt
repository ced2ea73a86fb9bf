/*
 * Supplies GuardViewModel to a ViewModelProvider, built from the injected device interactor and UI
 * scheduler.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.control.model.GuardViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor

class GuardViewModelFactory @Inject constructor(
  private val deviceInteractor: DeviceInteractor,
  private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Only GuardViewModel or one of its supertypes passes; every other class falls through to the
    // exception.
    if (modelClass.isAssignableFrom(GuardViewModel::class.java)) {
      return GuardViewModel(deviceInteractor, uiScheduler) as T
    }

    throw IllegalArgumentException("unexpected modelClass: $modelClass")
  }
}
