/*
 * Runs a command task on a remote device through the network client and turns the result into a
 * target value or a typed exception that carries an SMS fallback. perform first composes the
 * command: it gets the device from the looper's first state or from the server, then works out the
 * target value, the fallback and the client input. It then posts the command, polls its state
 * until it is no longer InProgress, and maps the final status. The target value comes from the
 * device's live state when the device was loaded, and from the task's own state type when it was
 * not. The scheduler is used for callbacks, poll timers and the poll timeout.
 */
package ru.bravania.sdk.cmd.data.engine.worker

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.looper.DeviceLooper
import ru.bravania.lib.slnet.looper.LooperStateSucceed
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.lib.slnet.model.cmd.CmdStatus
import ru.bravania.lib.slnet.model.cmd.IntVariable
import ru.bravania.lib.slnet.model.cmd.StringVariable
import ru.bravania.lib.slnet.model.device.Device
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeSingle
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeToggle
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueNone
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOff
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOn
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker
import ru.bravania.sdk.cmd.domain.exception.CmdLocalCallUnsupportedException
import ru.bravania.sdk.cmd.domain.exception.CmdLocalNoInternetException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteDeviceErrorException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteDeviceOfflineException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteDeviceTimeoutException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteNoDataException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteUnexpectedStatusException
import ru.bravania.sdk.cmd.domain.exception.CmdSmsForcedException
import ru.bravania.sdk.cmd.domain.model.PropertyDependant
import ru.bravania.sdk.cmd.domain.model.PropertyEmpty
import ru.bravania.sdk.cmd.domain.model.PropertyIntended
import ru.bravania.sdk.cmd.domain.model.Variable
import ru.bravania.sdk.cmd.domain.model.VariableInt
import ru.bravania.sdk.cmd.domain.model.VariableString
import ru.bravania.sdk.common.reactive.concatDependant
import ru.bravania.lib.std.reactive.retry.retryByConstant

/**
 * Command worker whose composition, posting and polling all go through slnetClient;
 * slnetDeviceLooper both supplies the cached device and is refreshed after a command completes.
 */
class CmdWorkerGsm(
        private val slnetClient: SlnetClient,
        internal val slnetDeviceLooper: DeviceLooper,
        private val scheduler: Scheduler
) : CmdWorker {

    /**
     * Wraps the compose-then-perform chain in Single.create and hands its disposable to the
     * emitter, so disposing the returned Single also stops composition, posting and polling.
     */
    override fun perform(task: CmdTask): Single<CmdTargetValue> {
        return Single.create { performer ->
            SLog.d("CmdWorkerGsm", "[perform] task: %s", task)
            composeCmd(task)
                    .flatMap { cmd ->
                        performCmd(cmd)
                    }
                    .observeOn(scheduler)
                    .subscribe({ cmdState ->
                        SLog.d("CmdWorkerGsm", "[perform] succeed: %s", cmdState)
                        // Each final status other than Completed becomes its own exception built
                        // with the composed fallback, so callers can still fall back to SMS.
                        when (val status = cmdState.slnetState.status) {
                            is CmdStatus.Completed -> {
                                performer.onSuccess(cmdState.cmdComposed.targetValue)
                                // The looper refresh comes after success is emitted, so device
                                // state changed by the command is reloaded.
                                slnetDeviceLooper.forceUpdate()
                            }
                            is CmdStatus.DeviceOffline -> {
                                performer.onError(CmdRemoteDeviceOfflineException(cmdState.cmdComposed.fallback))
                            }
                            is CmdStatus.DeviceError -> {
                                performer.onError(CmdRemoteDeviceErrorException(cmdState.cmdComposed.fallback))
                            }
                            is CmdStatus.DeviceTimeout -> {
                                // The server timeout is in seconds and the exception takes
                                // milliseconds; for example, 30 becomes 30000.
                                performer.onError(CmdRemoteDeviceTimeoutException(
                                        cmdState.cmdComposed.fallback,
                                        TimeUnit.SECONDS.toMillis(cmdState.slnetState.timeout)
                                ))
                            }
                            is CmdStatus.NoData -> {
                                performer.onError(CmdRemoteNoDataException(cmdState.cmdComposed.fallback))
                            }
                            is CmdStatus.Unexpected -> {
                                performer.onError(CmdRemoteUnexpectedStatusException(
                                        cmdState.cmdComposed.fallback,
                                        status.value
                                ))
                            }
                            else -> Unit
                        }
                    }, { error ->
                        SLog.e("CmdWorkerGsm", "[perform] failed: %s", error)
                        // Errors from composition or posting pass through unchanged, including
                        // CmdSmsForcedException, CmdLocalNoInternetException and the local-call
                        // and offline exceptions.
                        performer.onError(error)
                    })
                    .let { performer.setDisposable(it) }
        }
    }

    /**
     * Computes the value the command should set from the loaded device: a dependant property flips
     * the device's current flag (true gives Off, false gives On), and a missing key throws
     * IllegalStateException.
     */
    internal fun getTargetValueRemote(task: CmdTask, device: Device): CmdTargetValue {
        return when (val property = task.cmd.affected) {
            is PropertyEmpty -> {
                CmdTargetValueNone
            }
            is PropertyIntended -> {
                // Target value is always on for intended actions
                CmdTargetValueOn
            }
            is PropertyDependant -> {
                val itemState: Boolean? = device.state?.get(property.key)
                if (itemState != null) {
                    if (itemState) CmdTargetValueOff else CmdTargetValueOn
                } else {
                    error("deviceState has no value('${property.key}'): $device")
                }
            }
        }
    }

    /**
     * Computes the target value without a device, from the task's own state type: Single always
     * gives On, Toggle flips currentValue, and any other type gives None.
     */
    internal fun getTargetValueLocal(task: CmdTask): CmdTargetValue {
        return when (val property = task.cmd.affected) {
            is PropertyEmpty -> {
                CmdTargetValueNone
            }
            is PropertyIntended -> {
                // Target value is always on for intended actions
                CmdTargetValueOn
            }
            is PropertyDependant -> {
                when (val cmdStateType = task.cmdStateType) {
                    is CmdStateTypeSingle -> {
                        CmdTargetValueOn
                    }
                    is CmdStateTypeToggle -> {
                        if (cmdStateType.currentValue) CmdTargetValueOff else CmdTargetValueOn
                    }
                    else -> {
                        CmdTargetValueNone
                    }
                }
            }
        }
    }

    /**
     * Builds a GsmCmdComposed in stages: resolve the device, stop early for forced SMS, then
     * compute the target value, fallback and client input; unreachable-host errors are turned into
     * local exceptions at the end.
     */
    private fun composeCmd(task: CmdTask): Single<GsmCmdComposed> {
        return getDevice(task)
                .onErrorResumeNext { error ->
                    // Task with forceSms option has special behavior: do not perform task
                    // but return CmdSmsForcedException with fallback
                    if (error is UnknownHostException) {
                        // The device could not be reached, so the forced-SMS fallback uses the
                        // locally derived target value instead of device state.
                        if (task.forceSmsSend) {
                            Single.error(CmdSmsForcedException(
                                    composeFallback(task.phone, task.cmd.sms, getTargetValueLocal(task))
                            ))
                        } else {
                            Single.error(error)
                        }
                    } else {
                        Single.error(error)
                    }
                }
                .flatMap { device ->
                    // Task with forceSms option has special behavior: do not perform task
                    // but return CmdSmsForcedException with fallback
                    if (task.forceSmsSend) {
                        // The device was loaded but SMS is forced, so nothing is posted; the
                        // fallback uses the device-derived value, and the final onErrorResumeNext
                        // passes this exception on unchanged.
                        Single.error(CmdSmsForcedException(
                                composeFallback(task.phone, task.cmd.sms, getTargetValueRemote(task, device))
                        ))
                    } else {
                        Single.just(device)
                    }
                }
                .map { device ->
                    val targetValue = getTargetValueRemote(task, device)
                    val fallback = composeFallback(task.phone, task.cmd.sms, targetValue)
                    // The client gets a boolean: Off maps to false, while On and None both map to
                    // true.
                    val input = CmdInput(
                            task.cmd.key,
                            targetValue = targetValue !is CmdTargetValueOff,
                            variables = task.cmd.params.mapParams()
                    )
                    GsmCmdComposed(task, targetValue, fallback, device, input)
                }
                .doOnSubscribe { SLog.v("CmdWorkerGsm", "[composeCmd] task: %s", task) }
                .doOnSuccess { cmd -> SLog.v("CmdWorkerGsm", "[composeCmd] succeed: %s", cmd) }
                .doOnError { error -> SLog.e("CmdWorkerGsm", "[composeCmd] failed: %s", error) }
                .onErrorResumeNext { error ->
                    val targetValue = getTargetValueLocal(task)
                    // Only UnknownHostException is converted, into CmdLocalNoInternetException
                    // with a local-value fallback; in the forced-SMS case it was already replaced
                    // upstream, so that case is not reached here.
                    val localException = when (error) {
                        is UnknownHostException -> CmdLocalNoInternetException(
                                composeFallback(task.phone, task.cmd.sms, targetValue)
                        )
                        else -> error
                    }
                    Single.error(localException)
                }
    }

    /**
     * Converts domain variables into client variables, keeping each key, value and the list order.
     */
    private fun List<Variable>.mapParams(): List<ru.bravania.lib.slnet.model.cmd.Variable> =
            this.map { variable: Variable ->
                when (variable) {
                    is VariableString -> StringVariable(
                            key = variable.key,
                            value = variable.value
                    )
                    is VariableInt -> IntVariable(
                            key = variable.key,
                            value = variable.value
                    )
                }
            }

    /**
     * Method takes the first item of DeviceLooper: if it holds the device with the
     * requested id, that device is used, otherwise the device is fetched from server
     */
    private fun getDevice(task: CmdTask): Single<Device> {
        // take(1) reads only the current looper state; if the stream completes without an item,
        // singleOrError fails with NoSuchElementException.
        return slnetDeviceLooper.state
                .take(1)
                .singleOrError()
                .flatMap { state ->
                    SLog.v("CmdWorkerGsm", "[getDevice] state: %s", state)
                    // A state that is not LooperStateSucceed yields a null device, whose null id
                    // never equals task.deviceId, so the device is fetched from the server.
                    val looperDevice = (state as? LooperStateSucceed)?.device
                    if (looperDevice?.id != task.deviceId) {
                        getRemoteDevice(task.deviceId)
                    } else {
                        Single.just(looperDevice).also {
                            SLog.v("CmdWorkerGsm", "[getDevice] use device from looper: %s", looperDevice)
                        }
                    }
                }
    }

    internal fun getRemoteDevice(deviceId: Long): Single<Device> {
        // A response without a device fails with IllegalStateException instead of emitting null
        // downstream.
        return slnetClient.device.getDevice(deviceId)
                .doOnSubscribe {
                    SLog.v("CmdWorkerGsm", "[getRemoteDevice] deviceId: %s", deviceId)
                }
                .map { checkNotNull(it.device) { "[CmdWorkerGsm.getRemoteDevice] device must not be null" } }
                .doOnSuccess { device ->
                    SLog.v("CmdWorkerGsm", "[getDeviceRemote] use device from server: %s", device)
                }
                .doOnError { error ->
                    SLog.v("CmdWorkerGsm", "[getDeviceRemote] use device from server: %s", error)
                }
    }

    /**
     * Method posts cmd and waits for result composition
     */
    internal fun performCmd(cmdComposed: GsmCmdComposed): Single<GsmCmdStateComposed> {
        // defer runs the checks below at subscription time, not when the Single is created.
        return Single.defer {
            SLog.v("CmdWorkerGsm", "[performCmd] composed: %s", cmdComposed)
            // Commands keyed "call" are rejected before posting; the exception carries the device
            // phone, or an empty string when the phone is null.
            if (cmdComposed.task.cmd.key == "call") {
                SLog.w("CmdWorkerGsm", "[performCmd] call is not supported: %s", cmdComposed.task)
                return@defer Single.error(CmdLocalCallUnsupportedException(cmdComposed.slnetDevice.phone.orEmpty()))
            }
            // Any device status other than 1 is rejected as offline without posting, using the
            // composed fallback.
            if (cmdComposed.slnetDevice.status != 1) {
                SLog.w("CmdWorkerGsm", "[performCmd] device is Offline: %s", cmdComposed.slnetDevice.status)
                return@defer Single.error(CmdRemoteDeviceOfflineException(cmdComposed.fallback))
            }
            // The posted state and the states from getCmdState feed one stream; InProgress states
            // are dropped, and the first other state ends the Single and cancels further polling.
            slnetClient.cmd
                    .postCmd(cmdComposed.task.deviceId, cmdComposed.slnetInput)
                    .doOnSuccess { cmd -> SLog.v("CmdWorkerGsm", "[performCmd] pending: %s", cmd) }
                    .doOnError { error -> SLog.e("CmdWorkerGsm", "[performCmd] post failed: %s", error) }
                    .concatDependant { slnetState ->
                        getCmdState(cmdComposed, slnetState)
                    }
                    .filter { slnetState -> slnetState.status !is CmdStatus.InProgress }
                    .take(1)
                    .singleOrError()
                    .map { cmdState ->
                        GsmCmdStateComposed(cmdComposed, cmdState)
                    }
        }
    }

    /**
     * Method waits until cmd not completed
     */
    internal fun getCmdState(composed: GsmCmdComposed, pendingState: CmdState): Flowable<CmdState> {
        // For "motohours_reset", the pending state is copied with status Completed and returned as
        // a one-item Flowable, so no polling happens.
        return if (composed.task.cmd.key == "motohours_reset") {
            // This cmd is reported as completed without polling its state
            Flowable.just(pendingState.copy(status = CmdStatus.Completed))
        } else {
            // Polls with the pending state's deviceId and cmdId, which must be non-null or !!
            // throws. repeatWhen asks again one second after each response, and timeout limits the
            // whole loop to bestfitTimeout seconds before it fails with a TimeoutException.
            slnetClient.cmd
                    .getCmdState(pendingState.deviceId!!, pendingState.cmdId!!)
                    .doOnSuccess { state ->
                        SLog.v("CmdWorkerGsm", "[getCmdState] state: %s", state)
                    }
                    .doOnError { error ->
                        SLog.e("CmdWorkerGsm", "[getCmdState] failed: %s", error)
                    }
                    .observeOn(scheduler)
                    .repeatWhen { completed -> completed.flatMap { Flowable.timer(1, TimeUnit.SECONDS, scheduler) } }
                    .retryByConstant(delay = 1L)
                    .timeout(pendingState.bestfitTimeout, TimeUnit.SECONDS, scheduler)
        }
    }

    /**
     * Returns a fixed name rather than field values, so logs of the worker stay short.
     */
    override fun toString(): String = "CmdWorkerGsm"
}
