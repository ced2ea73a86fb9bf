/*
 * Gives the ViewModelProvider an EditLineViewModel built from the injected device id, field info,
 * interactor and UI scheduler. create accepts any requested class that EditLineViewModel can be
 * assigned to. It throws IllegalArgumentException for every other class, so this factory serves
 * this one screen only.
 */
package ru.bravania.app.feature.xmlsettings.editline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor
import javax.inject.Inject

class EditLineViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val fieldInfo: FieldInfo,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            modelClass.isAssignableFrom(EditLineViewModel::class.java) ->
                EditLineViewModel(deviceId, fieldInfo, settingsInteractor, uiScheduler) as T
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
