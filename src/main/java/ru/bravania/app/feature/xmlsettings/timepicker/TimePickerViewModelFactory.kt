/*
 * Builds a TimePickerViewModel for a ViewModelProvider from the injected device id, field info,
 * settings interactor and UI scheduler.
 */
package ru.bravania.app.feature.xmlsettings.timepicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class TimePickerViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val fieldInfo: FieldInfo,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that TimePickerViewModel can be assigned to passes, including its supertypes;
        // any other class fails here rather than at the unchecked cast below.
        if (!modelClass.isAssignableFrom(TimePickerViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        return TimePickerViewModel(deviceId, fieldInfo, settingsInteractor, uiScheduler) as T
    }
}
