/*
 * Exposes the engine lock flag of the selected device as LiveData. At construction it subscribes
 * to the interactor's state stream, moves each emission to uiScheduler and hands it to applyState.
 * applyState writes the flag only when the state is a selected device whose own state is a
 * DeviceStateImpl, and every other state keeps the last value.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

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

class EngineViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts at false, so observers see "unlocked" until the first full device state arrives.
     */
    private val engineLockInternal: MutableLiveData<Boolean> = MutableLiveData(false)
    val engineLock: LiveData<Boolean> = engineLockInternal

    init {
        listenState()
    }

    private fun listenState() {
        // LiveData.value may only be set on the main thread, so uiScheduler must deliver there for
        // applyState to work.
        add(
            1,
            deviceInteractor
                .state
                .observeOn(uiScheduler)
                .subscribe(::applyState)
        )
    }

    // Only a selected device with a full state carries the engine lock flag
    private fun applyState(state: State) =
        when (state) {
            is StateIdle -> Unit
            is StateUndefined -> Unit
            is StateEmpty -> Unit
            is StateSelected -> when (val deviceState = state.device.state) {
                is DeviceStateEmpty -> Unit
                is DeviceStateTracker -> Unit
                is DeviceStateImpl -> {
                    // For example, after a DeviceStateTracker the flag keeps whatever the last
                    // DeviceStateImpl set.
                    engineLockInternal.value = deviceState.engineLock
                }
            }
        }

}
