/*
 * Chooses a command worker for a task by checking which BLE stack currently holds a ready link to
 * the task's device address. The SL stack is tried first, and any error from it, including a
 * failed state or address check, falls back to the WT stack. Each probe reads the manager's
 * current state once, logs the outcome under one tag and builds a fresh worker. Commands without
 * BLE data are rejected up front, except for one named key.
 */
package ru.bravania.sdk.device.ble.combined

import io.reactivex.Scheduler
import io.reactivex.Single
import ru.gardavex.ble.sle.SleManager
import ru.gardavex.ble.sle.state.SleStateReady
import ru.bravania.lib.ble.wintec.WintecManager
import ru.bravania.lib.ble.wintec.state.WintecStateConnected
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.data.engine.worker.CmdWorkerBleSL
import ru.bravania.sdk.cmd.data.engine.worker.CmdWorkerBleWT
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker
import ru.bravania.sdk.cmd.domain.model.BleEmpty

/**
 * Получаем [CmdWorker] в зависимости от типа Bluetooth:
 * [SleManager] или [WintecManager].
 */
class BluetoothCmdWorkerProvider constructor(
    private val sleManager: SleManager,
    private val wintecManager: WintecManager,
    private val scheduler: Scheduler
) : CmdWorkerProvider {

    override fun getWorker(task: CmdTask): Single<CmdWorker> {
        return when {
            // A BleEmpty command is rejected unless its key is motohours_reset; that key continues
            // into the normal SL-then-WT lookup.
            task.cmd.ble is BleEmpty && task.cmd.key != "motohours_reset" ->
                Single.error(BleEmptyException())
            else ->
                getWorkerSL(task)
                    .onErrorResumeNext { _ ->
                        getWorkerWT(task)
                    }
        }
    }

    /**
     * take(1).singleOrError() yields the first emitted state. If the stream completes without one,
     * the Single fails with NoSuchElementException, which also triggers the WT fallback.
     */
    private fun getWorkerSL(task: CmdTask): Single<CmdWorker> =
        sleManager.state
            .observeOn(scheduler)
            .take(1)
            .singleOrError()
            .map<CmdWorker> {
                // check throws IllegalStateException, which map turns into an error of the Single,
                // so either failed check leads to the WT attempt.
                check(it is SleStateReady) { "[getWorkerSL] state is not Ready: $it" }
                check(it.address == task.address) { "[getWorkerSL] addresses are not equal; " +
                    "expected: ${task.address}, but found: ${it.address}" }
                return@map CmdWorkerBleSL(sleManager, scheduler)
            }
            .doOnError { SLog.e(TAG, "[getWorkerSL] failed: %s", it) }
            .doOnSuccess { SLog.d(TAG, "[getWorkerSL] succeed: %s", task.address) }

    /**
     * Unlike the SL path, this one also rejects commands the WT worker reports as unsupported. An
     * error here becomes the final result of getWorker.
     */
    private fun getWorkerWT(task: CmdTask): Single<CmdWorker> =
        wintecManager.states
            .observeOn(scheduler)
            .take(1)
            .singleOrError()
            .map<CmdWorker> {
                check(it is WintecStateConnected) { "[getWorkerWT] state is not Connected: $it" }
                check(it.address == task.address) { "[getWorkerWT] addresses are not equal; " +
                    "expected: ${task.address}, but found: ${it.address}" }
                CmdWorkerBleWT(wintecManager, scheduler)
                    .let { worker ->
                        check(worker.supports(task.cmd)) { "[getWorkerWT] worker does not support that cmd: ${task.cmd}" }
                        worker
                    }
            }
            .doOnError { SLog.e(TAG, "[getWorkerWT] failed: %s", it) }
            .doOnSuccess { SLog.d(TAG, "[getWorkerWT] succeed: %s", task.address) }

    companion object {
        private const val TAG = "BtCmdWorkerProvider"
    }
}
