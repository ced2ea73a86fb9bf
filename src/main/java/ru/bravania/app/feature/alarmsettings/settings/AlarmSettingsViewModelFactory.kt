/*
 * Builds AlarmSettingsViewModel from the injected device id, settings interactor, alarm mapper and
 * UI scheduler, so the view model gets the device it edits when it is constructed. Any unrelated
 * class makes create throw. A request for AlarmSettingsViewModel itself or one of its supertypes
 * passes the check.
 */
package ru.bravania.app.feature.alarmsettings.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.alarmsettings.mapper.AlarmMapper
import ru.bravania.sdk.settings.domain.SettingsInteractor

class AlarmSettingsViewModelFactory @Inject internal constructor(
    private val deviceId: Long,
    private val alarmInteractor: SettingsInteractor,
    private val alarmMapper: AlarmMapper,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(AlarmSettingsViewModel::class.java))
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        return AlarmSettingsViewModel(deviceId, alarmInteractor, alarmMapper, uiScheduler) as T
    }
}
