/*
 * Publishes, as LiveData, the numbers of the selected device's reeds that report a move or open
 * alarm. The init block seeds an empty list and then subscribes to the interactor's state stream.
 * Each state for a selected device whose reed list is a ReedListImpl is handled on the UI
 * scheduler and reduced to indicators holding only reed numbers. A tooltip click hands off to the
 * navigator.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Reed
import ru.bravania.sdk.device.domain.model.ReedListImpl
import ru.bravania.sdk.device.domain.model.StateSelected

internal class ReedAlarmViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler,
) : BaseViewModel() {

    private val reedListAlarmIndicatorInternal = MutableLiveData<List<ReedAlarmIndicator>>()
    val reedListAlarmIndicator: LiveData<List<ReedAlarmIndicator>> = reedListAlarmIndicatorInternal

    init {
        // Seeded before subscribing so observers see an empty list, not no value, until a matching
        // state arrives.
        reedListAlarmIndicatorInternal.value = emptyList()
        getReedAlarm()
    }

    private fun getReedAlarm() {
        add(1, deviceInteractor.state
            .observeOn(uiScheduler)
            .filter { it is StateSelected }
            .map { it as StateSelected }
            .map { it.device.reedList }
            .distinctUntilChanged()
            .filter { it is ReedListImpl }
            .map { it as ReedListImpl }
            .map { it.reedList }
            .map { it.sortedBy { s -> s.num } }
            // keep only reeds that report a move or open alarm
            .map { it.filter { s -> s.alarm.run { move or this.open } } }
            .map { mapToView(reedList = it) }
            .subscribe(
                reedListAlarmIndicatorInternal::setValue
            ) { SLog.e(ReedAlarmViewModel::class.java.simpleName, "[getReedAlarm] failed: %s", it) })
    }

    private fun mapToView(reedList: List<Reed>): List<ReedAlarmIndicator> = reedList.map { ReedAlarmIndicator(num = it.num) }

    fun onReedTooltipClick() {
        navigator.navigateToReed()
    }
}
