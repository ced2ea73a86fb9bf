/*
 * Builds SmartSliderViewModel instances for ViewModelProvider from injected constructor arguments.
 * Any requested class that SmartSliderViewModel cannot be assigned to is rejected with
 * IllegalArgumentException.
 */
package ru.bravania.app.feature.xmlsettings.smartslider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class SmartSliderViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val fieldInfo: FieldInfo,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Each call creates a new view model that shares the factory's device id, field info,
            // interactor and scheduler.
            modelClass.isAssignableFrom(SmartSliderViewModel::class.java) -> SmartSliderViewModel(
                deviceId,
                fieldInfo,
                settingsInteractor,
                uiScheduler
            )
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        } as T
    }
}
