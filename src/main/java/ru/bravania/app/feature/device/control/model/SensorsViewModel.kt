/*
 * Mirrors the selected device's sensor and hood-lock flags into LiveData for the UI. The
 * constructor subscribes to deviceInteractor.state, moves each emission onto uiScheduler, and
 * applyState copies the relevant fields into private MutableLiveData, exposed read-only through
 * the public properties. States without a selected, fully populated device leave all flags at
 * their last values.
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
import ru.bravania.sdk.device.domain.model.SensorsEmpty
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

class SensorsViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Each flag starts at false, so observers get a definite value before the first state arrives.
     */
    private val leftAlarmSensor = MutableLiveData<Boolean>().apply { value = false }
    private val tiltSensor = MutableLiveData<Boolean>().apply { value = false }
    private val alarmMoveSensor = MutableLiveData<Boolean>().apply { value = false }
    private val hitAlarmSensor = MutableLiveData<Boolean>().apply { value = false }
    private val rightAlarmSensor = MutableLiveData<Boolean>().apply { value = false }
    private val hoodLockSensor = MutableLiveData<HoodLocks>().apply { value = HoodLocks(false, false) }

    /**
     * Public read-only views of the mutable holders, so only this class can change the values.
     */
    val leftAlarm: LiveData<Boolean> = leftAlarmSensor
    val tilt: LiveData<Boolean> = tiltSensor
    val alarmMove: LiveData<Boolean> = alarmMoveSensor
    val hitAlarm: LiveData<Boolean> = hitAlarmSensor
    val rightAlarm: LiveData<Boolean> = rightAlarmSensor
    val hoodLock: LiveData<HoodLocks> = hoodLockSensor


    init {
        // Subscribing at construction means flags update for the whole life of the view model.
        listenState()
    }


    private fun listenState() {
        // Values are assigned directly with setValue, which LiveData allows only on the main
        // thread, so emissions are moved to uiScheduler first; the disposable is registered
        // through add so the base class can release it.
        deviceInteractor.state
            .observeOn(uiScheduler)
            .subscribe { state -> applyState(state) }
            .also { d -> add(1, d) }
    }

    private fun applyState(state: State) {
        // Non-selected states are ignored rather than reset, so the UI keeps showing the previous
        // readings.
        when (state) {
            is StateEmpty,
            is StateIdle,
            is StateUndefined -> Unit
            is StateSelected -> {
                when (val deviceState = state.device.state) {
                    is DeviceStateEmpty,
                    is DeviceStateTracker -> Unit
                    is DeviceStateImpl -> {
                        val sensors = deviceState.sensors
                        // SensorsEmpty leaves the five sensor flags unchanged, but hood locks are
                        // still applied below.
                        if (sensors is SensorsEmpty) {
                            // ignored
                        } else if (sensors is SensorsImpl) {
                            // The hit alarm is set if either shock level fires, e.g. shockLow
                            // false and shockHigh true gives true.
                            hitAlarmSensor.value = sensors.shockLow or sensors.shockHigh
                            tiltSensor.value = sensors.tilt
                            alarmMoveSensor.value = sensors.move
                            leftAlarmSensor.value = sensors.extraLeft
                            rightAlarmSensor.value = sensors.extraRight
                        }
                        // This runs for both sensor variants, so hood locks update even when the
                        // sensors are empty.
                        applyHoodLocksState(deviceState)
                    }
                }
            }
        }
    }

    private fun applyHoodLocksState(deviceState: DeviceStateImpl) {
        // A missing or non-true entry for key "0" or "1" becomes false because of the == true
        // check.
        hoodLockSensor.value = HoodLocks(
            deviceState.hoodLocks["0"] == true,
            deviceState.hoodLocks["1"] == true
        )
    }
}
