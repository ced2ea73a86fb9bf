/*
 * Creates AlarmWidgetFeatureViewModel from values Dagger injects into this factory. These are the
 * device, alarm widget and XML settings interactors, the sync provider, the widget device id and
 * name, the navigator and the UI scheduler. The activity gets this factory from its feature
 * component, so the id and name passed to the view model are the ones read from the launching
 * intent.
 */
package ru.bravania.alarmwidget.configuration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.alarmwidget.common.AlarmSyncProvider
import ru.bravania.alarmwidget.configuration.navigator.AlarmWidgetFeatureNavigator
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class AlarmWidgetFeatureViewModelFactory @Inject constructor(
        private val deviceInteractor: DeviceInteractor,
        private val alarmWidgetInteractor: AlarmWidgetInteractor,
        private val xmlSettingsInteractor: XmlSettingsInteractor,
        private val alarmSyncProvider: AlarmSyncProvider,
        private val widgetDeviceId: Long,
        private val widgetDeviceName: String,
        private val navigator: AlarmWidgetFeatureNavigator,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

  /**
   * The cast to T is unchecked because T is erased at runtime; the guard below ensures the object
   * is assignable to modelClass.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Accepts AlarmWidgetFeatureViewModel or any of its supertypes, such as ViewModel itself.
    if (modelClass.isAssignableFrom(AlarmWidgetFeatureViewModel::class.java)) {
      return AlarmWidgetFeatureViewModel(deviceInteractor, alarmWidgetInteractor, xmlSettingsInteractor, alarmSyncProvider,
              widgetDeviceId, widgetDeviceName, navigator, uiScheduler) as T
    }
    // Any unrelated class is rejected rather than given a wrong instance.
    throw IllegalArgumentException("unexpected modelClass: " + modelClass)
  }
}
