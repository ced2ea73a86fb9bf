/*
 * Mirrors the selected device's guard mode and stay-home flag into LiveData for the UI. The
 * constructor sets defaults (not armed, no alarm, stay-home off) and then subscribes to the
 * interactor's state stream, delivered on uiScheduler. Only a selected device whose state is
 * DeviceStateImpl changes the values. Any other state leaves the last values in place.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.control.item.ItemGuard
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

class GuardViewModel(private val deviceInteractor: DeviceInteractor,
                     private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val guardInternal = MutableLiveData<ItemGuard>()
    val guard: LiveData<ItemGuard> = guardInternal

    private val stayHomeInternal = MutableLiveData<Boolean>()
    val stayHome: LiveData<Boolean> = stayHomeInternal

    init {
        guardInternal.value = ItemGuard(false, false)
        stayHomeInternal.value = false
        listenState()
    }

    private fun listenState() {
        val disposable = deviceInteractor.state
                .observeOn(uiScheduler)
                .subscribe(
                    this::applyState)
        add(1, disposable)
    }

    /**
     * Idle, undefined, empty and tracker-type states are ignored rather than reset, so the
     * LiveData keeps the previous device's values until a DeviceStateImpl arrives.
     */
    private fun applyState(state: State) = when(state) {
        is StateIdle, is StateUndefined, is StateEmpty -> Unit
        is StateSelected -> when (val deviceState = state.device.state) {
            is DeviceStateEmpty, is DeviceStateTracker -> Unit
            is DeviceStateImpl -> {
                // The first flag is true for every guard value except DISARMED, ALARM included,
                // and the second only for ALARM; e.g. ALARM gives ItemGuard(true, true), DISARMED
                // gives ItemGuard(false, false).
                guardInternal.value = ItemGuard(deviceState.guard != Guard.DISARMED,
                        deviceState.guard == Guard.ALARM)
                stayHomeInternal.value = deviceState.stayHome
            }
        }
    }
}
