/*
 * Holds the rank screen's device status for the UI. It subscribes to the device interactor's state
 * stream on the UI scheduler and maps each selected-device state into an ItemDeviceStatusInfo.
 * Clicks either navigate to the offline video screen or fire a one-shot event that carries the
 * current status.
 */
package ru.bravania.app.feature.device.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.util.Date

import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.model.StatusTypeMapper
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

class RankViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val statusTypeTextProvider: StatusTypeTextProvider,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val deviceStatusInfoInternal = MutableLiveData<ItemDeviceStatusInfo>()
    val deviceStatusInfo: LiveData<ItemDeviceStatusInfo> = deviceStatusInfoInternal

    val statusInfoRequested = SingleLiveEvent<StatusType>()

    /**
     * Property initializers run before this block, so the LiveData exists here; seeding it first
     * gives observers an Undefined placeholder until a selected device arrives.
     */
    init {
        deviceStatusInfoInternal.value =
            ItemDeviceStatusInfo(StatusType.Undefined, "", Date())
        observeDeviceState()
    }

    private fun observeDeviceState() {
        val state = deviceInteractor.state.observeOn(uiScheduler)
        // The subscription is handed to the base class's add together with the number 1.
        add(1, state.subscribe { applyState(it) })
    }

    private fun applyState(state: State) {
        // The idle, undefined and empty states leave the last published info untouched, so the
        // screen keeps showing the previous device or the placeholder.
        when (state) {
            is StateIdle, is StateUndefined, is StateEmpty -> Unit
            is StateSelected -> {
                val itemsDeviceStatusInfo =
                    StatusTypeMapper.mapToItemDeviceStatusInfo(state.device, statusTypeTextProvider)
                deviceStatusInfoInternal.setDistinctValue(itemsDeviceStatusInfo)
            }
        }
    }

    fun onMoreDetailedClick() {
        navigator.navigateToDeviceOfflineVideo()
    }

    fun onOfflineTooltipClick() {
        // Because init seeds a value, this emits Undefined until a StateSelected has been applied.
        statusInfoRequested.value = deviceStatusInfoInternal.value?.status
    }
}
