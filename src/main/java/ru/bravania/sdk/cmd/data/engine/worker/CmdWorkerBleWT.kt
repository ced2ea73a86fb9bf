/*
 * Sends alarm and engine commands to a Wintec device over BLE as an Rx Single and emits the value
 * the command should leave behind. perform fails at once for tasks that force SMS. Otherwise
 * composeCmd either maps the key to a fixed Wintec command or, for toggles, reads the current
 * device status and picks the opposite action. The composed command is sent, and its target value
 * is emitted once sending completes, all within a timeout run on the injected scheduler.
 */
package ru.bravania.sdk.cmd.data.engine.worker

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

import ru.bravania.lib.ble.wintec.WintecManager
import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.ble.wintec.model.WintecDeviceStatusImpl
import ru.bravania.lib.ble.wintec.state.WintecStateConnected
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOff
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOn
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker
import ru.bravania.sdk.cmd.domain.exception.CmdSmsForcedException
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.PropertyDependant

private const val TIMEOUT = 10000L
/**
 * Both values are milliseconds: perform uses 180 s for ignition keys (isEngineRelated) and
 * TIMEOUT, 10 s, for everything else.
 */
private const val ENGINE_TIMEOUT = 180000L
private const val TAG = "CmdWorkerBleWT"

private fun Cmd.isEngineRelated() =
    when (key) {
        "ign",
        "ign_start",
        "ign_stop" -> true
        else -> false
    }

/**
 * Toggles are resolved against live device status rather than a fixed key mapping.
 */
private fun Cmd.isToggle() = affected is PropertyDependant

class CmdWorkerBleWT(
    private val wintecManager: WintecManager,
    private val scheduler: Scheduler,
) : CmdWorker {

    /**
     * Of these keys, "arm" and "ign" map only in the toggle path, and the other four map only in
     * composeSingleCmd.
     */
    fun supports(cmd: Cmd): Boolean =
        when (cmd.key) {
            "arm_start",
            "ign_stop",
            "arm_stop",
            "ign_start",
            "arm",
            "ign" -> true
            else -> false
        }

    override fun perform(task: CmdTask): Single<CmdTargetValue> =
        Single.create<CmdTargetValue> { emitter ->

            SLog.d(TAG, "[perform] task: %s", task)
            // Forced SMS fails immediately with CmdSmsForcedException and never reaches the
            // device.
            if (task.forceSmsSend) {
                emitter.onError(CmdSmsForcedException())
                return@create
            }
            val timeout = if (task.cmd.isEngineRelated()) ENGINE_TIMEOUT else TIMEOUT

            // The inner subscription goes to the emitter, so disposing the outer Single cancels
            // both sending and the timer. The timeout covers composing, including the status read
            // for toggles, as well as sending. For example, an "ign" task errors with
            // TimeoutException after 180000 ms.
            emitter.setDisposable(
                composeCmd(task).flatMap { cmd ->
                    wintecManager.sendCmd(cmd.wintecCmd).andThen(Single.just(cmd))
                }
                    .timeout(timeout, TimeUnit.MILLISECONDS, scheduler)
                    .observeOn(scheduler)
                    .subscribe({
                        SLog.d(TAG, "[perform] completed")
                        emitter.onSuccess(it.targetValue)
                    }, {
                        SLog.e(TAG, "[perform] failed: %s", it)
                        emitter.onError(it)
                    })
            )
        }

    private fun composeCmd(task: CmdTask): Single<WintecCmdComposed> =
        Single.defer {
            // Deferred so that the toggle check runs at subscription time, inside the timeout that
            // perform applies.
            when {
                task.cmd.isToggle() -> composeToggleCmd(task)
                else -> composeSingleCmd(task)
            }
        }

    private fun composeToggleCmd(task: CmdTask): Single<WintecCmdComposed> =
        getDeviceStatus(task).map {
            // A null result from the key mapping becomes an IllegalStateException, which the
            // Single delivers as an error.
            checkNotNull(composeToggleCmd(task.cmd, it)) {
                "[CmdWorkerBleWT.composeToggleCmd] no sleCmd found for ${task.cmd}"
            }
        }

    private fun composeSingleCmd(task: CmdTask): Single<WintecCmdComposed> =
        Single.fromCallable {
            (when (task.cmd.key) {
                "arm_start" -> WintecCmd.ARM
                "ign_stop" -> WintecCmd.STOP_ENGINE
                "arm_stop" -> WintecCmd.DISARM
                "ign_start" -> WintecCmd.START_ENGINE
                else -> null
            })?.let {
                // Every fixed command reports CmdTargetValueOn.
                WintecCmdComposed(it, CmdTargetValueOn)
            } ?: throw IllegalStateException("[CmdWorkerBleWT.composeSingleCmd] no sleCmd found for ${task.cmd}")
        }

    /**
     * Only the first state emitted is used, and singleOrError fails if the stream completes empty.
     * The status is returned only when that state is connected to task.address and carries a
     * WintecDeviceStatusImpl. Otherwise an IllegalStateException is emitted.
     */
    private fun getDeviceStatus(task: CmdTask): Single<WintecDeviceStatusImpl> =
        wintecManager.states
            .take(1)
            .singleOrError()
            .flatMap { state ->
                SLog.v(TAG, "[getDevice] state: %s", state)
                val stateConnected = (state as? WintecStateConnected)
                val deviceStatus = stateConnected
                    ?.status
                    ?.let { it as? WintecDeviceStatusImpl }
                val address = stateConnected?.address
                when {
                    address == task.address -> when (deviceStatus) {
                        null -> Single.error(IllegalStateException("deviceStatus is not found: $state"))
                        else -> Single.just(deviceStatus)
                    }
                    else -> Single.error(IllegalStateException("expected(${task.address}), but found($address)"))
                }
            }

    /**
     * Inverts the current state. An armed "arm" gives DISARM/Off and a disarmed one gives ARM/On.
     * A running "ign" gives STOP_ENGINE/Off and a stopped one gives START_ENGINE/On. Any other key
     * yields null.
     */
    private fun composeToggleCmd(cmd: Cmd, status: WintecDeviceStatusImpl): WintecCmdComposed? =
        when (cmd.key) {
            "arm" -> {
                if (status.arm) WintecCmdComposed(WintecCmd.DISARM, CmdTargetValueOff)
                else WintecCmdComposed(WintecCmd.ARM, CmdTargetValueOn)
            }
            "ign" -> {
                if (status.running) WintecCmdComposed(WintecCmd.STOP_ENGINE, CmdTargetValueOff)
                else WintecCmdComposed(WintecCmd.START_ENGINE, CmdTargetValueOn)
            }
            // no Wintec command exists for these toggles
            "out"
            , "tilt_bpass"
            , "valet"
            , "shock_bpass"
            , "add_sens_bpass"
            , "hfree"
            , "hijack"
            , "lock"
            , "webasto" -> null
            else -> null
        }

    override fun toString(): String = TAG

}
