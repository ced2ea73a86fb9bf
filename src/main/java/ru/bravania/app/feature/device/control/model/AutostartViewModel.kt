/*
 * Keeps four on/off flags, for alarm, temperature, battery and periodic autostart, in step with
 * the selected device. A subscription started at construction passes each device state, on the UI
 * scheduler, to applyState. applyState clears the flags when no device is selected and otherwise
 * sets them from the device's autostart entries. For a device without XML config support whose
 * shared value is Shared.FALSE, applyState then calls getAutostarts, and its settings result
 * overwrites the same flags. On failure the flags keep the device-state values, and the error is
 * logged and reported.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.bravania.lib.livedata.setDistinctValue
import io.reactivex.Scheduler
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.AutostartByAlarms
import ru.bravania.sdk.device.domain.model.AutostartByBattery
import ru.bravania.sdk.device.domain.model.AutostartByPeriod
import ru.bravania.sdk.device.domain.model.AutostartByTemperature
import ru.bravania.sdk.device.domain.model.AutostartsDefined
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.AutostartByAlarm
import ru.bravania.sdk.settings.domain.model.AutostartByBatteryEnabled
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureEnabled
import ru.bravania.sdk.settings.domain.model.AutostartPeriodicallyEnabled

/**
 * Log tag for the SLog calls in getAutostarts.
 */
private const val TAG = "AutostartViewModel"

class AutostartViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val uiScheduler: Scheduler,
) : BaseViewModel() {

    /**
     * Starts at false, so observers read false before the first device state arrives.
     */
    private val alarmData = MutableLiveData<Boolean>().apply { value = false }
    private val temperatureData = MutableLiveData<Boolean>().apply { value = false }
    private val batteryData = MutableLiveData<Boolean>().apply { value = false }
    private val periodicData = MutableLiveData<Boolean>().apply { value = false }

    val alarm: LiveData<Boolean> = alarmData
    val temperature: LiveData<Boolean> = temperatureData
    val battery: LiveData<Boolean> = batteryData
    val periodic: LiveData<Boolean> = periodicData

    val command: SingleLiveEvent<ErrorResult> = SingleLiveEvent()

    /**
     * Subscribes at construction, so the flags follow device state for the whole life of the view
     * model.
     */
    init {
        listenState()
    }

    private fun listenState() {
        add(
            1,
            deviceInteractor.state
                .observeOn(uiScheduler)
                .subscribe { state ->
                    applyState(state)
                }
        )
    }

    private fun applyState(state: State) {
        when (state) {
            is StateIdle, is StateUndefined, is StateEmpty -> {
                alarmData.applyValue(false)
                temperatureData.applyValue(false)
                batteryData.applyValue(false)
                periodicData.applyValue(false)
            }
            is StateSelected -> {
                // When autostarts is not AutostartsDefined, the safe casts below give null, so all
                // four flags become false.
                val autostarts = state.device.autostarts
                val supportXml = state.device.supportedFeatures.config.xml
                // True only when shared equals Shared.FALSE; any other value skips the settings
                // fetch.
                val sharedFull = state.device.shared == Shared.FALSE

                // Each flag is true when at least one entry has the matching type, so an entry
                // list of only AutostartByBattery gives battery true and the other three false.
                val isAlarm =
                    ((autostarts as? AutostartsDefined)?.autostarts?.find { it is AutostartByAlarms }) != null
                val isTemperature =
                    ((autostarts as? AutostartsDefined)?.autostarts?.find { it is AutostartByTemperature }) != null
                val isBattery =
                    ((autostarts as? AutostartsDefined)?.autostarts?.find { it is AutostartByBattery }) != null
                val isPeriodic =
                    ((autostarts as? AutostartsDefined)?.autostarts?.find { it is AutostartByPeriod }) != null

                alarmData.applyValue(isAlarm)
                temperatureData.applyValue(isTemperature)
                batteryData.applyValue(isBattery)
                periodicData.applyValue(isPeriodic)

                // The settings fetch runs only when both conditions hold: supportXml false and
                // sharedFull true. With supportXml true, the flags above stand as they are.
                if (supportXml || !sharedFull) {
                    return
                }

                // Runs again for every selected-state emission that passes the check above, and
                // its result replaces the four flags just set.
                getAutostarts(state.device.id)
            }
        }
    }

    private fun getAutostarts(deviceId: Long) {
        add(
            2,
            settingsInteractor.getAutostarts(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // Logs when the request is subscribed, before any result.
                    SLog.d(
                        TAG,
                        "[getAutostarts] deviceId: %s",
                        deviceId,
                    )
                }
                .subscribe(
                    { configs ->
                        SLog.d(
                            TAG,
                            "[getAutostarts] succeed[%s]: %s",
                            deviceId,
                            configs
                        )
                        // Each flag starts false, so a config type absent from the result turns
                        // that flag off even if device state had set it.
                        var isAlarm = false
                        var isTemperature = false
                        var isBattery = false
                        var isPeriodic = false

                        configs.forEach { config: Autostart ->
                            when (config) {
                                is AutostartByAlarm -> {
                                    // True when any alarm entry is enabled and false for an empty
                                    // list. If several AutostartByAlarm configs come back, the
                                    // last one decides.
                                    isAlarm = config.alarms.find { it.enabled } != null
                                }
                                is AutostartByTemperatureEnabled -> {
                                    isTemperature = true
                                }
                                is AutostartByBatteryEnabled -> {
                                    isBattery = true
                                }
                                is AutostartPeriodicallyEnabled -> {
                                    isPeriodic = true
                                }
                                else -> Unit
                            }
                        }
                        // Written only after the whole list is scanned, so all four flags come
                        // from the same result.
                        alarmData.value = isAlarm
                        temperatureData.value = isTemperature
                        batteryData.value = isBattery
                        periodicData.value = isPeriodic
                    },
                    {
                        // The flags are not touched here, so they keep the values applyState set
                        // from device state.
                        SLog.e(
                            TAG,
                            "[getAutostarts] failed[%s]: %s",
                            deviceId,
                            it,
                        )

                        // Wraps the throwable as cause, so the report keeps the original stack
                        // trace.
                        SLog.report(
                            GetAutostartsFailedException(
                                message = "[AutostartViewModel.getAutostarts] failed: $it",
                                cause = it
                            )
                        )
                    },
                )
        )
    }
}

/**
 * Private to this file, so only applyState uses this shorthand. getAutostarts assigns value
 * directly instead.
 */
private fun MutableLiveData<Boolean>.applyValue(value: Boolean) = setDistinctValue(value)

/**
 * Reported when the autostart settings of a device could not be read.
 */
internal class GetAutostartsFailedException(message: String, cause: Throwable) : Exception(message, cause)
