/*
 * Builds PersonalizationViewModel from dependencies supplied by injection, and the fragment
 * obtains this factory from its component after setting the locale.
 */
package ru.bravania.app.feature.device.settings.personalization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.control.model.PersonalizationViewModel
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

class PersonalizationViewModelFactory @Inject constructor(
  private val locale: String,
  private val deviceFeatureNavigator: DeviceFeatureNavigator,
  private val deviceInteractor: DeviceInteractor,
  private val vehiclesInteractor: VehiclesInteractor,
  private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
  /**
   * Every call creates a new instance, so keeping a single instance per owner depends on the
   * ViewModelProvider that calls create.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // This check passes when the requested class is PersonalizationViewModel or a supertype of
      // it, such as ViewModel itself.
      if (modelClass.isAssignableFrom(PersonalizationViewModel::class.java)) {
          @Suppress("UNCHECKED_CAST")
          return PersonalizationViewModel(
              locale,
              deviceFeatureNavigator,
              deviceInteractor,
              vehiclesInteractor,
              uiScheduler
          ) as T
      }
      // Any unrelated class fails immediately instead of receiving a view model of the wrong type.
      throw  IllegalArgumentException("unexpected modelClass: $modelClass")
  }

}
