/*
 * Turns the selected device's reported mode into three boolean LiveData flags: stop, anti-hijack
 * and valet. The subscription to the interactor's state stream starts in init. Each state is
 * delivered on uiScheduler and passed to applyState, which writes the private mutable holders
 * behind the public read-only ones.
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
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

class ModeViewModel(
        private val deviceInteractor: DeviceInteractor,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * All three flags start false and keep their last value whenever a later state carries no
     * device mode.
     */
    private val stopModeInternal: MutableLiveData<Boolean> = MutableLiveData(false)
    private val antiHijackModeInternal: MutableLiveData<Boolean> = MutableLiveData(false)
    private val valetModeInternal: MutableLiveData<Boolean> = MutableLiveData(false)

    val stopMode: LiveData<Boolean> = stopModeInternal
    val antiHijackMode: LiveData<Boolean> = antiHijackModeInternal
    val valetMode: LiveData<Boolean> = valetModeInternal

    init {
        listenState()
    }


    private fun listenState() {
        // applyState writes LiveData through setValue, which must be called on the main thread, so
        // observeOn moves delivery onto uiScheduler before that happens.
        deviceInteractor.state
                .observeOn(uiScheduler)
                .subscribe { applyState(it) }
                .also { add(1, it) }
    }

    private fun applyState(state: State) = when (state) {
        is StateIdle, is StateUndefined, is StateEmpty -> {
            // Do nothing
        }
        is StateSelected -> {
            when (val deviceState = state.device.state) {
                is DeviceStateEmpty, is DeviceStateTracker -> {
                    // Do nothing
                }
                is DeviceStateImpl -> {
                    // At most one flag is true. For example, mode HIJACK gives stop false,
                    // antiHijack true and valet false, and a mode outside these three sets all of
                    // them to false.
                    stopModeInternal.value = deviceState.mode == Mode.STOP
                    antiHijackModeInternal.value = deviceState.mode == Mode.HIJACK
                    valetModeInternal.value = deviceState.mode == Mode.VALET
                }
            }
        }
    }
}
