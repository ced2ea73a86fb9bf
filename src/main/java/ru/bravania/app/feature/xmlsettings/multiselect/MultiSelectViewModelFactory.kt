/*
 * Builds MultiSelectViewModel from the injected device id, field info, interactor and UI
 * scheduler, which lets the view model take constructor arguments a default provider cannot
 * supply. Requests for any other class throw IllegalArgumentException.
 */
package ru.bravania.app.feature.xmlsettings.multiselect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class MultiSelectViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val fieldInfo: FieldInfo,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a supertype request, which receives this view model
            // too.
            modelClass.isAssignableFrom(MultiSelectViewModel::class.java) -> MultiSelectViewModel(
                deviceId,
                fieldInfo,
                settingsInteractor,
                uiScheduler
            )
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        } as T
    }
}
