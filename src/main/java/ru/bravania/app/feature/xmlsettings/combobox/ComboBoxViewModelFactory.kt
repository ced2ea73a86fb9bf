/*
 * Builds ComboBoxViewModel from its injected device id, field info, interactor and scheduler for
 * ViewModelProvider.
 */
package ru.bravania.app.feature.xmlsettings.combobox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class ComboBoxViewModelFactory @Inject constructor(
        private val deviceId: Long,
        private val fieldInfo: FieldInfo,
        private val settingsInteractor: XmlSettingsInteractor,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ComboBoxViewModel or any supertype of it, such as ViewModel,
        // and every other class throws; the cast to T is unchecked, hence the suppression.
        if (modelClass.isAssignableFrom(ComboBoxViewModel::class.java))
            return ComboBoxViewModel(
                    deviceId = deviceId,
                    fieldInfo = fieldInfo,
                    settingsInteractor = settingsInteractor,
                    uiScheduler = uiScheduler) as T
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
