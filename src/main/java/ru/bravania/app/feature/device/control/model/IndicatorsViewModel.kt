/*
 * Turns the device state stream from DeviceInteractor into four LiveData indicator items:
 * hands-free, parking, key and neutral. Each item starts as ItemIndicators(false, false). The init
 * block subscribes once and observes on uiScheduler. applyState rewrites all four items only when
 * a device is selected and its state is a DeviceStateImpl; every other state leaves the last
 * published values as they were.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.control.item.ItemIndicators
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.Value

class IndicatorsViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val handsFreeData = MutableLiveData<ItemIndicators>().apply { value = ItemIndicators(false, false) }
    val handsFree: LiveData<ItemIndicators> = handsFreeData

    private val parkingData = MutableLiveData<ItemIndicators>().apply { value = ItemIndicators(false, false) }
    val parking: LiveData<ItemIndicators> = parkingData

    private val keyData = MutableLiveData<ItemIndicators>().apply { value = ItemIndicators(false, false) }
    val key: LiveData<ItemIndicators> = keyData

    private val neutralData = MutableLiveData<ItemIndicators>().apply { value = ItemIndicators(false, false) }
    val neutral: LiveData<ItemIndicators> = neutralData

    init {
        listenState()
    }

    private fun listenState() {
        // The subscription is handed to add under id 1. Values are set through LiveData.value,
        // which must run on the main thread, so this relies on uiScheduler delivering there.
        add(1, deviceInteractor.state
            .observeOn(uiScheduler)
            .subscribe { applyState(it) })
    }

    private fun applyState(state: State) = when(state) {
            is StateIdle, is StateUndefined, is StateEmpty -> {
            }
            is StateSelected -> {
                // Empty and tracker device states change nothing, so the indicators keep their
                // previous values.
                when(val deviceState = state.device.state) {
                    is DeviceStateEmpty, is DeviceStateTracker -> {
                    }
                    is DeviceStateImpl -> {
                        // handsFree and neutral are plain booleans, so their second flag is always
                        // false.
                        handsFreeData.value = ItemIndicators(deviceState.handsFree, false)
                        // Brake maps to two flags: any value other than INACTIVE sets the first,
                        // and ALARM also sets the second. For example, ALARM gives (true, true)
                        // and INACTIVE gives (false, false).
                        parkingData.value = ItemIndicators(deviceState.brake != Value.INACTIVE, deviceState.brake == Value.ALARM)
                        // Ignition follows the same two-flag rule as brake.
                        keyData.value = ItemIndicators(deviceState.ignition != Value.INACTIVE, deviceState.ignition == Value.ALARM)
                        neutralData.value = ItemIndicators(deviceState.neutral, false)
                    }
                }
            }
        }
}
