/*
 * Carries out a command task over BLE through SleManager and reports the value the command was
 * meant to set. perform first builds a SleCmdComposed (byte code, target value, mapped
 * parameters), then sends it and emits its target value, all under one timeout. Commands whose
 * affected property is a PropertyDependant are toggles: their code comes from the current device
 * status, read from the first SleManager state, with the relevant flag inverted. Other commands
 * take their code straight from the command's Ble description. The top-level constants and
 * extensions at the end supply the timeouts, the fixed codes and the status flags that the toggle
 * path reads.
 */
package ru.bravania.sdk.cmd.data.engine.worker

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.gardavex.ble.sle.SleManager
import ru.gardavex.ble.sle.model.SleDeviceStatus
import ru.gardavex.ble.sle.model.VariableBle
import ru.gardavex.ble.sle.model.VariableBleEmpty
import ru.gardavex.ble.sle.model.VariablePin
import ru.gardavex.ble.sle.state.SleStateReady
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.retry.retryByConstant
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueNone
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOff
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOn
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker
import ru.bravania.sdk.cmd.domain.exception.CmdSmsForcedException
import ru.bravania.sdk.cmd.domain.model.Ble
import ru.bravania.sdk.cmd.domain.model.BleAction
import ru.bravania.sdk.cmd.domain.model.BleCodes
import ru.bravania.sdk.cmd.domain.model.BleEmpty
import ru.bravania.sdk.cmd.domain.model.BleOff
import ru.bravania.sdk.cmd.domain.model.BleOn
import ru.bravania.sdk.cmd.domain.model.PropertyDependant
import ru.bravania.sdk.cmd.domain.model.PropertyEmpty
import ru.bravania.sdk.cmd.domain.model.PropertyIntended
import ru.bravania.sdk.cmd.domain.model.PropertyLinked
import ru.bravania.sdk.cmd.domain.model.Variable
import ru.bravania.sdk.cmd.domain.model.VariableString
import ru.gardavex.ble.sle.model.ExtDevicesState
import ru.bravania.sdk.cmd.domain.model.Cmd

internal class CmdWorkerBleSL(
    private val sleManager: SleManager,
    private val scheduler: Scheduler
) : CmdWorker {
    /**
     * Returns a Single that fails at once with CmdSmsForcedException when SMS is forced; otherwise
     * it succeeds with the composed target value, not with anything read back from the device.
     */
    override fun perform(task: CmdTask): Single<CmdTargetValue> {
        return Single.create<CmdTargetValue> { emitter ->
            SLog.d("CmdWorkerBleSL", "[perform] task: %s", task)
            if (task.forceSmsSend) {
                emitter.onError(CmdSmsForcedException())
                return@create
            }
            // Engine commands (ign, ign_start, ign_stop) get 180 seconds and all others 10. The
            // limit covers status reading, retries and sending together.
            val timeoutSeconds = if (task.cmd.isEngineRelated()) CMD_TIMEOUT_ENGINE else CMD_TIMEOUT
            val event = composeCmd(task)
                .flatMap { composed -> sendCmd(task, composed) }
                .timeout(timeoutSeconds, TimeUnit.SECONDS, scheduler)
                .observeOn(scheduler)
                .doOnSuccess {
                    SLog.d("CmdWorkerBleSL", "[perform] completed")
                }
                .doOnError { throwable ->
                    SLog.e("CmdWorkerBleSL", "[perform] failed: %s", throwable)
                }
                .subscribe(
                    { composed -> emitter.onSuccess(composed.targetValue) },
                    { throwable -> emitter.onError(throwable) }
                )
            // Disposing the returned Single disposes the inner chain, which stops a pending send
            // or timeout.
            emitter.setDisposable(event)
        }
    }

    /**
     * Sends the composed command and, once the transmission completes, re-emits the same composed
     * value so perform can read its target value. The defer makes the send start only on
     * subscription.
     */
    private fun sendCmd(task: CmdTask, composed: SleCmdComposed): Single<SleCmdComposed> =
        Single.defer {
            // Picks the same value for the same keys as the outer timeout in perform, so the
            // manager's own limit and the overall limit match.
            val timeoutSeconds = getTimeoutSec(task)
            // The motor-hours reset goes through the send variant that does not observe device
            // state. All other commands use sendCmd.
            val transmit = if (task.cmd.key == "motohours_reset") {
                sleManager.sendCmdWithoutObservingState(
                    cmd = composed.sleCmd,
                    timeout = timeoutSeconds,
                    params = composed.params
                )
            } else {
                sleManager.sendCmd(
                    cmd = composed.sleCmd,
                    timeout = timeoutSeconds,
                    params = composed.params
                )
            }
            transmit.andThen(Single.just(composed))
        }

    private fun getTimeoutSec(task: CmdTask): Long =
        when (task.cmd.key) {
            "ign",
            "ign_start",
            "ign_stop" -> CMD_TIMEOUT_ENGINE
            else -> CMD_TIMEOUT
        }

    /**
     * Maps the affected property to a provisional target: empty gives None, intended gives On,
     * dependant gives Off. Only dependant (toggle) commands are then refined from the live device
     * status.
     */
    private fun composeCmd(task: CmdTask): Single<SleCmdComposed> =
        Single.defer {
            val targetValue = when (val affected = task.cmd.affected) {
                is PropertyEmpty -> CmdTargetValueNone
                is PropertyIntended -> CmdTargetValueOn
                is PropertyDependant -> CmdTargetValueOff
            }
            if (task.cmd.isToggle()) {
                composeToggleCmd(task, targetValue)
            } else {
                composeSingleCmd(task, targetValue)
            }
        }

    /**
     * Keeps one entry per input variable, so positions are preserved. Only a string variable keyed
     * pin_code becomes a VariablePin, e.g. "1234" becomes VariablePin(1234). A non-numeric value
     * or one outside the Short range makes toShort throw, which fails the composing Single.
     */
    private fun mapParams(params: List<Variable>): List<VariableBle> =
        params.map { variable ->
            when {
                variable is VariableString && variable.key == "pin_code" -> VariablePin(variable.value.toShort())
                else -> VariableBleEmpty
            }
        }

    /**
     * Reads the device status and retries with retryByConstant only when the status is missing. An
     * address mismatch or any other error fails immediately.
     */
    private fun composeToggleCmd(
        task: CmdTask,
        targetValue: CmdTargetValue
    ): Single<SleCmdComposed> =
        getDeviceStatus(task)
            .retryByConstant(
                count = RETRY_STATE_READY_COUNT,
                filter = { throwable -> throwable is DeviceStatusNotFoundException }
            )
            .map { status ->
                checkNotNull(composeToggleCmd(
                    task = task,
                    status = status,
                    targetValue = targetValue,
                    params = mapParams(task.cmd.params)
                )) {
                    "[CmdWorkerBleSL.composeToggleCmd] no sleCmd found for ${task.cmd}"
                }
            }

    /**
     * For the known linked keys, the result inverts the current state: a feature seen as active
     * gives Off, and an inactive one gives On. For example, "arm" with guardState 9 gives Off.
     * Unknown keys and non-linked properties keep the given target.
     */
    private fun mapStatus(
        task: CmdTask,
        status: SleDeviceStatus,
        targetValue: CmdTargetValue
    ): CmdTargetValue =
        when (val affected = task.cmd.affected) {
            is PropertyLinked -> when (affected.key) {
                "arm" -> if (status.arm) CmdTargetValueOff else CmdTargetValueOn
                "hfree" -> if (status.flag.isHandsFree) CmdTargetValueOff else CmdTargetValueOn
                "dvr" -> if (status.dvr) CmdTargetValueOff else CmdTargetValueOn
                "webasto" -> if (status.webasto) CmdTargetValueOff else CmdTargetValueOn
                "valet" -> if (status.valet) CmdTargetValueOff else CmdTargetValueOn
                "ign" -> if (status.engine) CmdTargetValueOff else CmdTargetValueOn
                "hijack" -> if (status.flag.isAntiHijack) CmdTargetValueOff else CmdTargetValueOn
                else -> targetValue
            }
            else -> targetValue
        }

    private fun composeSingleCmd(task: CmdTask, targetValue: CmdTargetValue): Single<SleCmdComposed> =
        Single.fromCallable {
            // Motor-hours reset uses a fixed BLE command code
            val commandCode = if (
                task.cmd.key == "motohours_reset"
            ) {
                // Bypasses the command's Ble description entirely for this key.
                MOTORHOURS_RESET_BLE_CODE
            } else {
                task.cmd.ble.getCommandCode(targetValue)
            }
            // toByte keeps only the low 8 bits of the Int code.
            SleCmdComposed(commandCode.toByte(), targetValue, mapParams(task.cmd.params))
        }

    /**
     * Looks only at the first state SleManager emits. If that stream completes without a state,
     * singleOrError fails.
     */
    private fun getDeviceStatus(task: CmdTask): Single<SleDeviceStatus> =
        sleManager.state
            .take(1)
            .singleOrError()
            .flatMap { state ->
                SLog.v("CmdWorkerBleSL", "[getDevice] state: %s", state)
                // A state that is not SleStateReady yields a null status and a null address.
                val status = (state as? SleStateReady)
                    ?.statuses
                    ?.find { it is SleDeviceStatus }
                val deviceStatus = status as? SleDeviceStatus
                val address = (state as? SleStateReady)?.address
                // A non-ready state fails here with UnExpectedAddressException unless task.address
                // is also null. In that case it reaches the not-found branch, which is retried.
                if (address == task.address) {
                    if (deviceStatus == null) {
                        Single.error(DeviceStatusNotFoundException(state))
                    } else {
                        Single.just(deviceStatus)
                    }
                } else {
                    Single.error<SleDeviceStatus>(UnExpectedAddressException(task.address, address))
                }
            }

    private fun composeToggleCmd(
        task: CmdTask,
        status: SleDeviceStatus,
        targetValue: CmdTargetValue,
        params: List<VariableBle> = emptyList()
    ): SleCmdComposed {
        // Resolves the toggle direction from the live status before choosing the code, so the code
        // always corresponds to the returned target value.
        val value = mapStatus(task, status, targetValue)
        val commandCode = task.cmd.ble.getCommandCode(value)
        return SleCmdComposed(commandCode.toByte(), value, params)
    }

    /**
     * Single-code variants return their code whatever the target is. BleCodes picks on or off by
     * target, so BleCodes(on=0x10, off=0x11) with Off gives 0x11. A None target or an unmatched
     * variant gives 0.
     */
    private fun Ble.getCommandCode(targetValue: CmdTargetValue): Int =
        when (this) {
            is BleEmpty -> BLE_CODE_EMPTY
            is BleAction -> code
            is BleOn -> code
            is BleOff -> code
            is BleCodes -> when (targetValue) {
                CmdTargetValueOn -> on
                CmdTargetValueOff -> off
                else -> 0
            }
            else -> 0
        }

    override fun toString(): String = "CmdWorkerBleSL"
}

/**
 * Both timeouts are in seconds, as perform applies them with TimeUnit.SECONDS.
 */
private const val CMD_TIMEOUT = 10L
private const val CMD_TIMEOUT_ENGINE = 180L
private const val BLE_CODE_EMPTY = 0x00
private const val MOTORHOURS_RESET_BLE_CODE = 0x3E

private const val TAG = "CmdWorkerBleSL"

private const val RETRY_STATE_READY_COUNT = 3
private const val KEY_PIN_CODE = "pin_code"

private fun Cmd.isEngineRelated() =
    when (key) {
        "ign",
        "ign_start",
        "ign_stop" -> true
        else -> false
    }

/**
 * This is the only test that routes a command to the toggle path in composeCmd.
 */
private fun Cmd.isToggle() = affected is PropertyDependant

/**
 * A guardState of 1 or 9 counts as armed. Valet below is a separate guardState value (6), so the
 * two flags never hold at once.
 */
private val SleDeviceStatus.arm: Boolean get() = guardState.toInt() == 1 || guardState.toInt() == 9
private val SleDeviceStatus.valet: Boolean get() = guardState.toInt() == 6
/**
 * The engine counts as running if either the engine state or the running flag says so.
 */
private val SleDeviceStatus.engine: Boolean get() = engineState.toInt() == 2 || flag.isEngRunning
private val SleDeviceStatus.webasto: Boolean get() = webastoState.toInt() == 2
/**
 * DVR is treated as active only when the external state has the expected type and is both
 * activated and enabled. Any other type reads as inactive.
 */
private val SleDeviceStatus.dvr: Boolean
    get() = extDevicesState.let {
        it is ExtDevicesState && it.isDvrActivated && it.isDvrEnabled
    }
