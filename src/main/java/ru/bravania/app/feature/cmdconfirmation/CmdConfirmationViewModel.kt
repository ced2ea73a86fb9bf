/*
 * Drives a command confirmation screen: it finds the target device, decides whether the command
 * may run without authentication, and posts the command once the user confirms. The injected
 * params pick the startup path: a notification carries a device id that is loaded directly, while
 * any other input takes the currently selected device from the device state stream. Both paths end
 * in onDeviceReceived, which stores the device id and restriction flag and starts the security
 * subscription and the unauthorized-control check; that check then starts the command-state
 * subscription. onExecuteCommand can act only after the security stream has filled keepAlive.
 * Results reach the view through one-shot SingleLiveEvent fields.
 */
package ru.bravania.app.feature.cmdconfirmation

import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject
import ru.bravania.app.feature.cmdconfirmation.model.CmdParams
import ru.bravania.app.feature.cmdconfirmation.model.CmdParamsAlias
import ru.bravania.app.feature.cmdconfirmation.model.CmdParamsCommon
import ru.bravania.app.feature.cmdconfirmation.model.CmdParamsDefined
import ru.bravania.app.feature.cmdconfirmation.model.CmdParamsNotification
import ru.bravania.app.feature.cmdconfirmation.model.CmdProperties
import ru.bravania.app.feature.cmdconfirmation.model.CommandNotFoundException
import ru.bravania.app.util.DeviceUpdatePriorityStorage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeEmpty
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

/**
 * Each subscription is registered with the base class under one of the DISPOSABLE_* keys from the
 * companion object.
 */
class CmdConfirmationViewModel @Inject constructor(
        private val deviceInteractor: DeviceInteractor,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val cmdInteractor: CmdInteractor,
        private val securityInteractor: SecurityInteractor,
        private val deviceUpdatePriorityStorage: DeviceUpdatePriorityStorage,
        private val cmdParamsInput: CmdParams,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Null until a device arrives; postCommand returns early while it is null, and getCmdParams
     * emits nothing for an alias until it is set.
     */
    private val deviceId = MutableLiveData<Long>()
    /**
     * Starts as false, so commands are allowed until a device reports that its controls are
     * restricted.
     */
    private val controlsRestricted = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Null until the security stream emits, and onExecuteCommand does nothing while it is null.
     */
    private val keepAlive = MutableLiveData<Boolean>()
    /**
     * Stays false until the user confirms. While it is false, a command already seen running is
     * also reported through cmdAlreadyRunning.
     */
    private val actionFromUser = MutableLiveData<Boolean>().apply { value = false }

    /**
     * One-shot events for the view. Each fires once per call and is not replayed to a new
     * observer.
     */
    val onConfirmAction = SingleLiveEvent<Unit>()
    val onCommandComplete = SingleLiveEvent<Unit>()
    val onCommandError = SingleLiveEvent<Unit>()
    val onCommandNotSupportedError = SingleLiveEvent<Unit>()
    val cmdAlreadyRunning = SingleLiveEvent<Unit>()
    val onNotAuthenticatedError = SingleLiveEvent<Unit>()
    val onControlsRestricted = SingleLiveEvent<Unit>()
    val onControlsDenied = SingleLiveEvent<String>()
    val onDeviceAccessRejected = SingleLiveEvent<Unit>()
    val showCmdConfirmationDialog = SingleLiveEvent<CmdProperties>()
    val showBiometricsConfirmationDialog = SingleLiveEvent<CmdProperties>()

    init {
        if (cmdParamsInput is CmdParamsNotification)
            getDevice(cmdParamsInput.deviceId)
        else
            listenState()
    }

    /**
     * If the load fails, the view gets onDeviceAccessRejected and no further subscriptions start.
     */
    private fun getDevice(deviceId: Long) {
        deviceInteractor.getDevice(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.v(TAG, "[getDevice] deviceId: %s", deviceId) }
                .doOnSuccess { SLog.v(TAG, "[getDevice] device: %s", it) }
                .doOnError { SLog.e(TAG, "[getDevice] failed: %s", it) }
                .subscribe({ onDeviceReceived(it) }, { onDeviceAccessRejected.call() })
                .let { add(DISPOSABLE_DEVICE_LOAD, it) }
    }

    /**
     * Shared by both startup paths. It must run before the command flow, because postCommand and
     * the device match in observeCmdState read deviceId.
     */
    private fun onDeviceReceived(device: Device) {
        this.deviceId.value = device.id
        controlsRestricted.value = device.supportedFeatures.controlsRestricted
        observeSecurityState()
        observeControlWithoutAuth(device.name)
    }

    /**
     * With keepAlive true the command is posted. With false the view is told the user is not
     * authenticated. With null only onConfirmAction fires.
     */
    fun onExecuteCommand() {
        actionFromUser.value = true
        onConfirmAction.call()
        keepAlive.value?.let { canProlongUsingSavedPassword ->
            if (canProlongUsingSavedPassword) postCommand()
            else onNotAuthenticatedError.call()
        }
    }

    /**
     * When controls are restricted, no command is posted and no priority device is stored.
     */
    private fun postCommand() {
        val id = deviceId.value ?: return
        if (controlsRestricted.value == true) {
            SLog.w(TAG, "[sendProlongCommand] controls restricted")
            onControlsRestricted.call()
            return
        }
        // The device is marked as the priority device before the post is attempted, so the mark
        // remains even if the post fails.
        deviceUpdatePriorityStorage.setPriorityDeviceId(id)
        getCmdParams(cmdParamsInput)
                .flatMapCompletable { cmdInteractor.postCommand(id, CmdStateTypeEmpty, it.cmdKey) }
                .doOnSubscribe { SLog.v(TAG,"[postCmd] deviceId: %s, item: %s", deviceId.value, cmdParamsInput) }
                .doOnError { SLog.e(TAG,"[postCmd] failed[%s]: %s", id, it) }
                .doFinally { SLog.v(TAG, "[postCmd] finally, item: %s", cmdParamsInput) }
                .observeOn(uiScheduler)
                .subscribeBy(
                        onError = { onCommandError.call() },
                        onComplete = { SLog.d(TAG,"[postCmd] posted[%s]: %s", id, cmdParamsInput) }
                )
                .let { add(DISPOSABLE_POST_CMD, it) }
    }

    /**
     * Resolves the input into concrete command params. An alias is looked up in the device's
     * command list by key, a CmdParamsDefined is passed through unchanged, and any other type
     * fails with IllegalStateException.
     */
    private fun getCmdParams(input: CmdParams): Single<CmdParamsDefined> {
        return Single.create<CmdParamsDefined> { emitter ->
            SLog.w(TAG, "[getCmdParams] input = %s deviceId = %s", input, deviceId.value)
            if (input is CmdParamsAlias) deviceId.value?.let {
                cmdInteractor.getCommands(it)
                        .observeOn(uiScheduler)
                        .map { commands -> commands.commands.find { it.key == input.alias } as Cmd }
                        .map { it }
                        .subscribe({
                            // Keeps the action of the original input, so the source checks later
                            // in the flow still see where the request came from.
                            emitter.onSuccess(CmdParamsCommon(
                                    it.key,
                                    it.name,
                                    input.action
                            ))
                        }, { emitter.onError(CommandNotFoundException()) })
                        .let(emitter::setDisposable)
            }
            else if (input is CmdParamsDefined) emitter.onSuccess(input)
            else emitter.onError(IllegalStateException("invalid input cmd params = $input"))
        }
    }

    /**
     * Only selected-device states pass. Consecutive states with the same device id are dropped, so
     * only the first state per selected device reaches applyState.
     */
    private fun listenState() {
        deviceInteractor.state
                .observeOn(uiScheduler)
                .doOnNext { SLog.d(TAG,"[listenState] state: %s", it) }
                .filter { it is StateSelected }
                .map { it as StateSelected }
                .distinctUntilChanged { cur, selected -> cur.device.id == selected.device.id }
                .subscribe { applyState(it) }
                .let { add(DISPOSABLE_STATE_LOAD, it) }
    }

    /**
     * Only a device in DeviceStateImpl starts the flow. Empty and tracker states are ignored.
     */
    private fun applyState(state: StateSelected) = when (state.device.state) {
        is DeviceStateEmpty -> { /*Nothing*/ }
        is DeviceStateTracker -> { /*Nothing*/ }
        is DeviceStateImpl -> onDeviceReceived(state.device)
    }

    /**
     * Both the unlocked and locked states carry their own keepAlive flag. Any other state sets it
     * to false, which blocks posting.
     */
    private fun observeSecurityState() {
        securityInteractor.state
                .observeOn(uiScheduler)
                .doOnNext { SLog.v(TAG,"[observeSecurityState] securityState = %s", it) }
                .subscribe { state ->
                    keepAlive.value = when (state) {
                        is SecurityStateUnlocked -> state.keepAlive
                        is SecurityStateLocked -> state.keepAlive
                        else -> false
                    }
                }
                .let { add(DISPOSABLE_SECURITY_LOAD, it) }
    }

    /**
     * Runs on each change of the pair (first running command's device id, queue empty). For each
     * change it re-resolves the params, reads the biometrics setting, decides which dialog to
     * show, and then reports completion for non-empty states.
     */
    private fun observeCmdState(deviceName: String, controlsAllowed: Boolean) {
        cmdInteractor.getCmdState()
                .doOnNext { SLog.v(TAG, "[observeCmdState] state: %s", it) }
                .map { it.states().firstOrNull()?.deviceId to it.isEmpty() }
                .distinctUntilChanged()
                .flatMapSingle { (deviceId, isEmpty) ->
                    getCmdParams(cmdParamsInput).map { Triple(deviceId, isEmpty, it) }
                }
                .flatMapSingle { cmdParams ->
                    securityInteractor.isBiometricsEnabled().map { biometricsEnabled -> cmdParams to biometricsEnabled }
                }
                .doOnNext { (cmdParams, biometricsEnabled) ->
                    checkCmdControlAvailability(deviceName, cmdParams, controlsAllowed, biometricsEnabled)
                }
                .map { it.first }
                .filter { !it.second && (it.third.action == SOURCE_WIDGET || it.first == deviceId.value) }
                .doOnNext { SLog.v(TAG, "[observeCmdState] empty: %s", it) }
                .observeOn(uiScheduler)
                .subscribe({
                    SLog.v(TAG, "[observeCmdState] complete: %s", it)
                    // A state that arrives without a user confirmation means a command was already
                    // running before this screen acted.
                    if (actionFromUser.value == false) {
                        cmdAlreadyRunning.call()
                    }
                    onCommandComplete.call()
                }, { e ->
                    onCommandError.call()
                    SLog.e(TAG, "[observeCmdState] failed: %s", e)
                })
                .let { add(DISPOSABLE_CMD_STATE, it) }
    }

    /**
     * It runs before the switch to uiScheduler, so it uses postValue, which can be called from any
     * thread.
     */
    private fun checkCmdControlAvailability(deviceName: String,
                                            cmdParams: Triple<Long?, Boolean, CmdParamsDefined>,
                                            controlsAllowed: Boolean,
                                            biometricsEnabled: Boolean) {
        val (deviceId, isEmpty, commandData) = cmdParams
        // Acts only when the first command belongs to this device or no command is present, and
        // returns if a command is still queued. Example: with (null, true), controls not allowed
        // and biometrics on, the biometrics dialog is shown.
        if (deviceId == this.deviceId.value || deviceId == null) {
            if (!isEmpty) return
            val cmdProperties = CmdProperties(deviceName, commandData.cmdKey, commandData.cmdName)
            if (controlsAllowed) {
                showCmdConfirmationDialog.postValue(cmdProperties)
            } else {
                if (biometricsEnabled) {
                    showBiometricsConfirmationDialog.postValue(cmdProperties)
                } else {
                    onControlsDenied.postValue(commandData.action)
                }
            }
        }
    }

    /**
     * The command params and the unauthorized-control settings are resolved together. The source
     * in the command's action then selects which setting allows control without authentication.
     */
    private fun observeControlWithoutAuth(deviceName: String) {
        getCmdParams(cmdParamsInput)
                .zipWith(appSettingsInteractor.getUnauthorizedControl())
                .observeOn(uiScheduler)
                .doOnSuccess { SLog.v(TAG,"[observeControlWithoutAuth] settings: %s", it) }
                .doOnError { SLog.e(TAG,"[observeControlWithoutAuth] failed: %s", it) }
                .subscribe({
                    val (commandData, unauthorizedControls) = it
                    val cmdControlAvailable = when (commandData.action) {
                        SOURCE_WIDGET -> unauthorizedControls.widgetControl // Widget Control
                        SOURCE_SHORTCUT -> unauthorizedControls.shortcutControl // Shortcut Control
                        SOURCE_NOTIFICATION -> unauthorizedControls.notificationControl // Notification Control
                        // Semantic requests are governed by the widget setting. An unknown action
                        // gives false.
                        SOURCE_SEMANTIC -> unauthorizedControls.widgetControl // Semantic Control
                        else -> false
                    }
                    observeCmdState(deviceName, cmdControlAvailable)
                }, {
                    // A failed alias lookup gets its own event. Every other failure, including a
                    // settings error, is shown as a generic command error.
                    if (it is CommandNotFoundException) onCommandNotSupportedError.call()
                    else onCommandError.call()
                })
                .let { add(DISPOSABLE_UNAUTHORIZED_CONTROL_LOAD, it) }
    }

    companion object {
        private const val TAG = "CmdConfirmationViewModel"

        /**
         * Compared against the action of the resolved command params to identify where the request
         * came from.
         */
        private const val SOURCE_WIDGET = "ru.bravania.app.feature.cmdconfirmation.SOURCE_WIDGET"
        private const val SOURCE_SHORTCUT = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SHORTCUT"
        private const val SOURCE_NOTIFICATION = "ru.bravania.app.feature.cmdconfirmation.SOURCE_NOTIFICATION"
        private const val SOURCE_SEMANTIC = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SEMANTIC"

        /**
         * Keys under which subscriptions are registered with the base class. Each subscribing
         * method uses its own key.
         */
        const val DISPOSABLE_CMD_STATE = 2
        const val DISPOSABLE_POST_CMD = 4
        const val DISPOSABLE_STATE_LOAD = 1
        const val DISPOSABLE_SECURITY_LOAD = 3
        const val DISPOSABLE_UNAUTHORIZED_CONTROL_LOAD = 5
        const val DISPOSABLE_DEVICE_LOAD = 6
    }
}
