/*
 * Tracks which single info tooltip is open on the device control screen and fills some tooltips
 * with text taken from the selected device's autostart settings. The click handlers share one
 * ItemTooltip LiveData: with nothing open, a click opens its own type, and otherwise it closes
 * whatever is open. A subscription to DeviceInteractor.state keeps the cached device name, id,
 * autostarts and feature flags current. It also closes an open tooltip once the indicator behind
 * it is no longer active. For engine and Webasto timers with prolong support, the tooltip carries
 * a callback that posts a command through CmdInteractor and reports failures through a
 * SingleLiveEvent.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeEmpty
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Autostart
import ru.bravania.sdk.device.domain.model.AutostartByAlarms
import ru.bravania.sdk.device.domain.model.AutostartByBattery
import ru.bravania.sdk.device.domain.model.AutostartByPeriod
import ru.bravania.sdk.device.domain.model.AutostartByTemperature
import ru.bravania.sdk.device.domain.model.AutostartsDefined
import ru.bravania.sdk.device.domain.model.BatteryEmpty
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.PeriodEmpty
import ru.bravania.sdk.device.domain.model.PeriodImpl
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.TimerEmpty
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.Value

private const val TAG = "TooltipsViewModel"
private const val ID_STATE = 1
private const val ID_PROLONG_ENGINE_TIMER = 2
private const val ID_PROLONG_WEBASTO_TIMER = 3


internal class TooltipsViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val uiScheduler: Scheduler
): BaseViewModel() {

    /**
     * ADD_* are the keys passed to BaseViewModel.add for the state subscription and the two
     * prolong command requests.
     */
    companion object {
        private const val LOG_TAG = "TooltipsViewModel"
        private const val ADD_STATE = 1
        private const val ADD_ENGINE_PROLONG = 2
        private const val ADD_WEBASTO_PROLONG = 3
    }

    /**
     * Default-locale day.month.year hours:minutes pattern, used only to format the next alarm
     * autostart time.
     */
    private val timeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    /**
     * Starts at NONE, so the first click on any indicator opens its tooltip.
     */
    private val typeInternal = MutableLiveData<ItemTooltip>().apply {
        value = ItemTooltip(TooltipType.NONE)
    }
    val itemTooltip: LiveData<ItemTooltip>
        get() = typeInternal

    /**
     * One-shot events the view observes to report that a prolong command was refused because
     * controls are restricted, or that it failed.
     */
    val onProlongEngineError = SingleLiveEvent<Unit>()
    val onProlongWebastoError = SingleLiveEvent<Unit>()

    /**
     * Cached from the latest StateSelected and read when a tooltip opens, so a tooltip shows the
     * values from the last applied state.
     */
    private var autostarts: List<Autostart> = listOf()
    private var prolongAutostart: Boolean = false
    private var prolongWebasto: Boolean = false

    /**
     * deviceId stays null until a DeviceStateImpl arrives. While it is null, both prolong commands
     * do nothing and raise no error event.
     */
    private var controlsRestricted: Boolean = false
    private var deviceName: String = ""
    private var deviceId: Long? = null

    init {
        listenState()
    }

    /**
     * Every click handler follows the same toggle rule. Example: with ALARM open, a battery click
     * closes ALARM rather than switching to BATTERY, and a second click then opens BATTERY. The
     * text comes from the first AutostartByAlarms.
     */
    fun onAlarmClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.ALARM, getAlarmsValue())
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onTemperatureClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.TEMPERATURE, getTemperatureValue())
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onBatteryClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.BATTERY, getBatteryValue())
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onClockClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.CLOCK, getPeriodValue())
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onHandClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.HAND)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onParkingClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.PARKING)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onKeyClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.KEY)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onNeutralClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.NEUTRAL)
        } else ItemTooltip(TooltipType.NONE)
    }

    /**
     * Shows the device name cached by applyState, which is empty before any DeviceStateImpl
     * arrives.
     */
    fun onDomeClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.DOME, deviceName)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onStopSignClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.STOP_SIGN)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onEngineLockClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.ENGINE_LOCK)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onHoodLockClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.HOOD_LOCK)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onAntiHijackClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.ANTI_HIJACK)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onValetClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.VALET)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onLeftAlarmSensorClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.LEFT_ALARM_SENSOR)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onTiltClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.TILT)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onAlarmMoveClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.ALARM_MOVE)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onStayHomeClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.STAY_HOME)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onHitClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.HIT_ALARM)
        } else ItemTooltip(TooltipType.NONE)
    }

    fun onRightAlarmSensorClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.RIGHT_ALARM_SENSOR)
        } else ItemTooltip(TooltipType.NONE)
    }

    /**
     * prolongWebasto picks the variant. Only the prolong variant carries sendProlongWebastoCommand
     * as onClick, so that the view can send the command from inside the tooltip.
     */
    fun onWebastoClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            if (prolongWebasto) {
                ItemTooltip(TooltipType.WEBASTO_TIMER_WITH_PROLONG, onClick = ::sendProlongWebastoCommand)
            } else {
                ItemTooltip(TooltipType.WEBASTO_TIMER)
            }
        } else ItemTooltip(TooltipType.NONE)
    }

    /**
     * Checks deviceId first and then controlsRestricted. A restricted device gets only the error
     * event and no request.
     */
    private fun sendProlongWebastoCommand() {
        deviceId?.let { deviceId ->
            if (controlsRestricted) {
                SLog.w(LOG_TAG, "[sendProlongWebastoCommand] controls restricted")
                onProlongWebastoError.call()
                return@let
            }
            // Posts "webasto_on" with CmdStateTypeEmpty and registers the request under
            // ADD_WEBASTO_PROLONG. Completion is only logged, and an error both logs and fires
            // onProlongWebastoError.
            add(ADD_WEBASTO_PROLONG, cmdInteractor.postCommand(
                    deviceId,
                    CmdStateTypeEmpty,
                    "webasto_on"
            ).observeOn(uiScheduler)
                    .subscribeBy(
                            onError = { e ->
                                SLog.e(LOG_TAG, "[sendProlongWebastoCommand] failed[%s]: %s", this.deviceId, e)
                                onProlongWebastoError.call()
                            },
                            onComplete = {
                                SLog.d(LOG_TAG, "[sendProlongWebastoCommand] posted[%s]", this.deviceId)
                            }
                    ))
        }
    }

    /**
     * Mirrors onWebastoClick, using prolongAutostart and sendProlongEngineCommand for the engine
     * timer.
     */
    fun onEngineClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            if (prolongAutostart) {
                ItemTooltip(TooltipType.ENGINE_TIMER_WITH_PROLONG, onClick = ::sendProlongEngineCommand)
            } else {
                ItemTooltip(TooltipType.ENGINE_TIMER)
            }
        } else ItemTooltip(TooltipType.NONE)
    }

    /**
     * Same sequence as the Webasto prolong, but it posts "ign_start" under ADD_ENGINE_PROLONG and
     * reports failures through onProlongEngineError.
     */
    private fun sendProlongEngineCommand() {
        deviceId?.let { deviceId ->
            if (controlsRestricted) {
                SLog.w(LOG_TAG, "[sendProlongEngineCommand] controls restricted")
                onProlongEngineError.call()
                return@let
            }
            add(ADD_ENGINE_PROLONG, cmdInteractor.postCommand(
                    deviceId,
                    CmdStateTypeEmpty,
                    "ign_start"
            ).observeOn(uiScheduler)
                    .subscribeBy(
                            onError = { e ->
                                SLog.e(LOG_TAG, "[sendProlongEngineCommand] failed[%s]: %s", this.deviceId, e)
                                onProlongEngineError.call()
                            },
                            onComplete = {
                                SLog.d(LOG_TAG, "[sendProlongEngineCommand] posted[%s]", this.deviceId)
                            }
                    ))
        }
    }

    fun onDvrClick() {
        typeInternal.value = if (typeInternal.value?.type == TooltipType.NONE) {
            ItemTooltip(TooltipType.DVR)
        } else ItemTooltip(TooltipType.NONE)
    }

    /**
     * Closes any tooltip regardless of type, unlike the click handlers, which toggle.
     */
    fun hideTooltip() {
        typeInternal.value = ItemTooltip(TooltipType.NONE)
    }

    /**
     * Uses only the first AutostartByTemperature. With no such autostart, or a TemperatureEmpty,
     * it returns an empty string, and otherwise the bare number with no unit.
     */
    private fun getTemperatureValue(): String {
        return autostarts.filterIsInstance<AutostartByTemperature>().firstOrNull()?.temperature?.let { value ->
            when (value) {
                is TemperatureEmpty -> ""
                is TemperatureImpl -> "${value.value}"
            }
        } ?: ""
    }

    /**
     * Formats the next trigger time of the first AutostartByAlarms with timeFormat. A missing
     * autostart or TimestampEmpty gives an empty string.
     */
    private fun getAlarmsValue(): String {
        return autostarts.filterIsInstance<AutostartByAlarms>().firstOrNull()?.next?.let { value ->
            when (value) {
                is TimestampEmpty -> ""
                is TimestampImpl -> timeFormat.format(value.date)
            }
        } ?: ""
    }

    /**
     * Percent and volt thresholds both become a bare number, so the returned string alone does not
     * tell which kind it is.
     */
    private fun getBatteryValue(): String {
        return autostarts.filterIsInstance<AutostartByBattery>().firstOrNull()?.threshold?.let { value ->
            when (value) {
                is BatteryEmpty -> ""
                is BatteryImpl -> {
                    when (val batteryValue = value.value) {
                        is BatteryValuePercent -> "${batteryValue.value}"
                        is BatteryValueVolt -> "${batteryValue.value}"
                    }
                }
            }
        } ?: ""
    }

    /**
     * Returns the PeriodImpl value through toString, or an empty string when the autostart is
     * missing or its period is PeriodEmpty.
     */
    private fun getPeriodValue(): String {
        return autostarts.filterIsInstance<AutostartByPeriod>().firstOrNull()?.period?.let { value ->
            when (value) {
                is PeriodEmpty -> ""
                is PeriodImpl -> {
                    value.value.toString()
                }
            }
        } ?: ""
    }

    /**
     * Only onNext is handled. The subscription is kept under ADD_STATE.
     */
    private fun listenState() {
        add(ADD_STATE, deviceInteractor.state
                .observeOn(uiScheduler)
                .subscribe(::applyState))
    }

    /**
     * StateEmpty, StateUndefined and StateIdle change nothing, so the cached fields and the open
     * tooltip keep their last values.
     */
    private fun applyState(state: State) {
        when (state) {
            is StateEmpty,
            is StateUndefined,
            is StateIdle -> Unit
            is StateSelected -> {
                // DeviceStateEmpty and DeviceStateTracker skip the name, id and hide checks, but
                // still reach the autostart and flag update below.
                when (val deviceState = state.device.state) {
                    is DeviceStateEmpty -> Unit
                    is DeviceStateImpl -> {
                        // The open tooltip is read before any field is written, so each check
                        // compares the new device state with what is currently shown.
                        val tooltip = itemTooltip.value
                        deviceName = state.device.name
                        deviceId = state.device.id
                        // Hide the open tooltip once the indicator it belongs to is no longer active
                        when {
                            // Only the first matching branch runs. Each branch tests a different
                            // tooltip type, so at most one can apply. Example: with DOME open, a
                            // guard value other than ARMED closes it.
                            tooltip?.type == TooltipType.DOME && deviceState.guard != Guard.ARMED -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.PARKING && deviceState.brake != Value.ACTIVE -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.KEY && deviceState.ignition != Value.ACTIVE -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.HAND && !deviceState.handsFree -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.NEUTRAL && !deviceState.neutral -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.DVR && deviceState.dvr is TimerEmpty -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            // A sensors value that is not SensorsImpl, or a flag that is false or
                            // null, fails the != true test and closes the tooltip.
                            tooltip?.type == TooltipType.LEFT_ALARM_SENSOR && (deviceState.sensors as? SensorsImpl)?.extraLeft != true -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.RIGHT_ALARM_SENSOR && (deviceState.sensors as? SensorsImpl)?.extraRight != true-> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.ALARM_MOVE && (deviceState.sensors as? SensorsImpl)?.move != true -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.TILT && (deviceState.sensors as? SensorsImpl)?.tilt != true -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.WEBASTO_TIMER_WITH_PROLONG && deviceState.webastoTimer is TimerEmpty -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            tooltip?.type == TooltipType.ENGINE_TIMER_WITH_PROLONG && deviceState.autostartTimer is TimerEmpty -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            // A null or empty hoodLocks list closes the HOOD_LOCK tooltip.
                            tooltip?.type == TooltipType.HOOD_LOCK && deviceState.hoodLocks.isNullOrEmpty() -> {
                                typeInternal.value = ItemTooltip(TooltipType.NONE)
                            }
                            else -> {

                            }
                        }
                    }
                    is DeviceStateTracker -> {

                    }
                }

                // When autostarts are not AutostartsDefined, the list becomes empty and every
                // value getter returns an empty string.
                autostarts = (state.device.autostarts as? AutostartsDefined)?.autostarts ?: emptyList()
                // Comparing with == true turns a null flag into false, which disables prolong or
                // lifts the restriction.
                prolongAutostart = state.device.supportedFeatures.prolongRStart == true
                prolongWebasto = state.device.supportedFeatures.prolongWebasto == true
                controlsRestricted = state.device.supportedFeatures.controlsRestricted == true
            }
        }
    }
}
