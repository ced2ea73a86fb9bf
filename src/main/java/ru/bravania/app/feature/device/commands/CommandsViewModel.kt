/*
 * Drives the device command screen. It listens to the selected-device state and to per-device
 * command states, loads the command list, filters it by device mode and features, and publishes it
 * as ItemsCmd LiveData for the view. Taps go through postCmd, which may first raise an approval,
 * PIN code or minutes event before the command is posted. Command-state updates mark the running
 * item as ongoing and reset all items when it finishes. Edit mode collects a new key order in
 * modifiedCmdOrder, which save sends to the server and then clears.
 */
package ru.bravania.app.feature.device.commands

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.control.TelemetryUpdatePermission
import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.lib.std.strings.getMd5
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.engine.CmdStateFailed
import ru.bravania.sdk.cmd.domain.engine.CmdStateFinished
import ru.bravania.sdk.cmd.domain.engine.CmdStateIdle
import ru.bravania.sdk.cmd.domain.engine.CmdStateOngoing
import ru.bravania.sdk.cmd.domain.engine.CmdStateType
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeEmpty
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeSingle
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeToggle
import ru.bravania.sdk.cmd.domain.exception.CmdSmsForcedException
import ru.bravania.sdk.cmd.domain.exception.CmdValidationTimeoutException
import ru.bravania.sdk.cmd.domain.exception.SmsFallbackImpl
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.FixedPosition
import ru.bravania.sdk.cmd.domain.model.UrlImpl
import ru.bravania.sdk.cmd.domain.model.Variable
import ru.bravania.sdk.cmd.domain.model.VariableInt
import ru.bravania.sdk.cmd.domain.model.VariableString
import ru.bravania.sdk.cmd.domain.model.VariablesEmpty
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceState
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.Value
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

private const val NULL: Long = -1
private const val TAG: String = "CommandsViewModel"

private const val CMD_ARM: String = "arm"
private const val CMD_IGN: String = "ign"
private const val CMD_POKE: String = "poke"
private const val CMD_KEY_MINUTES: String = "minutes"
private const val CMD_KEY_PIN_CODE: String = "pin_code"

private const val CODELESS_HIJACK_XML_SETTING_NAME: String = "common_settings_disarming_from_any_state"
private const val CODELESS_HIJACK_XML_SETTING_ENABLED: Int = 1

private const val EMPTY: String = ""

private const val ID_STATE: Int = 1
private const val ID_CMD_STATE: Int = 2
private const val ID_GET_COMMANDS: Int = 3
private const val ID_SAVE_COMMANDS: Int = 4
private const val ID_UPDATE_HIJACK_SETTING: Int = 5
private const val ID_SEND_SMS: Int = 6
private const val ID_GET_HINT_REQUIRED: Int = 7

private const val MAX_HINTS_COUNT: Int = 3

private const val MAX_PROGRESS: Int = 100
private const val CODELESS_HIJACK_DEFAULT_VALUE: Boolean = false

/**
 * Builds an empty list for a device with commands disabled, keeping only the device id and the
 * shared flag.
 */
internal fun fallbackItems(device: Device): ItemsCmd =
    ItemsCmd(device.id, device.shared == Shared.TRUE, emptyList(), false, EMPTY)

/**
 * Key that decides whether commands must be reloaded: two states give equal values only when the
 * same device id, status and mode are selected, and non-selected states give null.
 */
internal val State.distinctCommands: DistinctCommands?
    get() = device?.let { DistinctCommands(it.id, it.status, it.mode) }

internal val State.isHijackOffRestricted: Boolean
    get() = device?.supportedFeatures?.hijackOffRestricted ?: false

internal val State.deviceMode: Mode?
    get() = device?.mode

/**
 * Only a StateSelected carries a device; every other State yields null, so the extensions above
 * give null or false outside a selection.
 */
internal val State.device: Device?
    get() = if (this is StateSelected) device else null

/**
 * A mode exists only for DeviceStateImpl; empty and tracker device states give null.
 */
internal val Device.mode: Mode?
    get() = (state as? DeviceStateImpl)?.mode

/**
 * Keeps list order as each item's position; items and the list are enabled only when controls are
 * not restricted, and a missing URL becomes an empty string.
 */
internal fun mapToView(commands: Commands, device: Device): ItemsCmd {
    val controlsRestricted = device.supportedFeatures.controlsRestricted
    return ItemsCmd(
        device.id,
        device.shared == Shared.TRUE,
        commands.commands.mapIndexed { index, cmd ->
            ItemCmd(
                key = cmd.key,
                name = cmd.name,
                position = index,
                enabled = !controlsRestricted,
                sms = cmd.sms,
                hasFixedPosition = cmd.position is FixedPosition,
                url = (cmd.url as? UrlImpl)?.url ?: EMPTY,
                touchProtection = cmd.touchProtectionNeeded,
                baseUrl = commands.baseUrl
            )
        },
        !controlsRestricted,
        commands.baseUrl
    )
}

private fun State.toText(): String = if (this is StateSelected) {
    "StateSelected(deviceId=${device.id}, mode=${device.state.toText()}, " +
        "controls=${device.supportedFeatures.controls}, " +
        "controlsRestricted=${device.supportedFeatures.controlsRestricted})"
} else {
    toString()
}

private fun DeviceState.toText(): String = when (this) {
    is DeviceStateImpl -> mode.toString()
    is DeviceStateEmpty -> "none(DeviceStateEmpty)"
    is DeviceStateTracker -> "none(DeviceStateTracker)"
}

/**
 * Moves commands with a fixed position to that position (or to the end if it lies
 * beyond the list), keeping the relative order of the other commands.
 */
internal fun List<Cmd>.sortCommandsByFixedPosition(): List<Cmd> {
    val fixed = filter { it.position is FixedPosition }
        .sortedBy { (it.position as FixedPosition).position }
    // Works on a copy without the fixed commands, then inserts them in ascending target order so
    // that earlier inserts are already in place when later targets are used.
    val result = ArrayList(this)
    result.removeAll(fixed.toSet())
    for (cmd in fixed) {
        var position = (cmd.position as FixedPosition).position
        // A target greater than the current size is clamped to the end. Example: [a, b, c@0, d@10]
        // leaves [a, b]; c goes to index 0, giving [c, a, b]; for d, 10 - 2 = 8 > 1, so it lands
        // at size 3, giving [c, a, b, d].
        if (position - result.lastIndex > 1) {
            position = result.size
        }
        result.add(position, cmd)
    }
    return result
}

/**
 * Sets every item's enabled and ongoing flags at once; an item is enabled only if both the
 * argument and the list-level commandsEnabled allow it, and a null value stays null.
 */
internal fun MutableLiveData<ItemsCmd>.update(enabled: Boolean, ongoing: Boolean) {
    value = value?.let { itemsCmd ->
        itemsCmd.copy(items = itemsCmd.items.map {
            it.copy(enabled = enabled && itemsCmd.commandsEnabled, ongoing = ongoing)
        })
    }
}

/**
 * Marks the item with cmdKey as the running one and disables all others, so no second command can
 * be tapped while it is pending.
 */
internal fun MutableLiveData<ItemsCmd>.setOngoing(cmdKey: String) {
    value = value?.let { itemsCmd ->
        itemsCmd.copy(items = itemsCmd.items.map {
            if (it.key == cmdKey) {
                it.copy(enabled = true, ongoing = true)
            } else {
                it.copy(enabled = false, ongoing = false)
            }
        })
    }
}

/**
 * Used while a touch-protected button is held: the held item keeps its flags and every other item
 * is disabled.
 */
internal fun MutableLiveData<ItemsCmd>.disableExcept(position: Int) {
    value = value?.let { itemsCmd ->
        itemsCmd.copy(items = itemsCmd.items.mapIndexed { index, item ->
            if (index != position) item.copy(enabled = false, ongoing = false) else item
        })
    }
}

internal fun MutableLiveData<ItemsCmd>.getCommandName(position: Int): String? =
    value?.items?.getOrNull(position)?.name


class CommandsViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    internal val xmlSettingsInteractor: XmlSettingsInteractor,
    private val demoManager: DemoManager,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Keys that may still be posted while demo mode is on; any other key raises DemoException in
     * the private postCmd.
     */
    private val demoFriendlyCommands = arrayOf("ign", "arm", "poke")

    /**
     * Formats the remaining validation time as minutes and seconds; UTC keeps a zone offset from
     * shifting the millisecond count, so 90000 ms prints as 01:30.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Placeholder with device id -1, which postCmd, save and listenCmdState treat as no device
     * loaded.
     */
    private val emptyItems = ItemsCmd(-1, false, emptyList(), false, "")

    /**
     * Keys in the order the user arranged while editing; empty means nothing was rearranged.
     * Cleared when the selection is lost, after an order request ends, or when the user discards
     * the change.
     */
    private val modifiedCmdOrder = mutableListOf<String>()

    private val inProgressInternal = MutableLiveData<Boolean>(false)
    val inProgress: LiveData<Boolean> = inProgressInternal

    private val inEditingInternal = MutableLiveData<Boolean>(false)
    val inEditing: LiveData<Boolean> = inEditingInternal

    internal val commandsInternal = MutableLiveData<ItemsCmd>(emptyItems)
    val commands: LiveData<ItemsCmd> = commandsInternal

    private val touchProtectionProgressInternal = MutableLiveData<TouchProtectionProgress>(TouchProtectionProgress())
    val touchProtectionProgress: MutableLiveData<TouchProtectionProgress> = touchProtectionProgressInternal

    /**
     * Long-press flags for the first three items only, set by checkTouchProtection.
     */
    private val buttonLongPressEnabledInternal = MutableLiveData<TimedButtonLongPressStatus>(TimedButtonLongPressStatus())
    val buttonLongPressEnabled: LiveData<TimedButtonLongPressStatus> = buttonLongPressEnabledInternal

    /**
     * One-shot events for the view; each carries the device id and key that the view passes back
     * to approve, disableHijack or startEngineMinutes.
     */
    val hijackOffRestrictedRequired = SingleLiveEvent<CmdApproveRequired>()
    val hijackApproveRequired = SingleLiveEvent<CmdApproveRequired>()
    val hijackPinCodeRequired = SingleLiveEvent<CmdApproveRequired>()
    val engineStartMinutesSelectRequired = SingleLiveEvent<CmdApproveRequired>()
    val cmdValidationTimeout = SingleLiveEvent<CmdValidationTimeout>()
    val openSmsApp = SingleLiveEvent<CmdFallback>()
    val onEditRestricted = SingleLiveEvent<Unit>()
    val telemetryUpdatePermission = SingleLiveEvent<TelemetryUpdatePermission>()
    val onError = SingleLiveEvent<ErrorResult>()
    val saveCmdOrderDialog = SingleLiveEvent<Unit>()
    val openUrl = SingleLiveEvent<String>()
    val onCmdAlreadyRunning = SingleLiveEvent<Unit>()
    val showCmdClickHint = SingleLiveEvent<String>()

    /**
     * Last State seen from deviceInteractor; it is assigned only after applyState, so applyState
     * still sees the previous state here.
     */
    private var state: State = StateEmpty

    init {
        listenState()
        listenCmdState()
    }

    private fun listenState() {
        add(STATE, deviceInteractor.state.observeOn(uiScheduler).subscribe({
            // Order matters: applyState compares the new state against the old one held in state,
            // so the assignment must come after it.
            applyState(it)
            state = it
        }, {
            SLog.w("CommandsViewModel", "[listenState] error: %s", it)
        }))
    }

    private fun applyState(newState: State) {
        if (newState is StateSelected) {
            getCommandsIfNeeded(newState, state)
        } else {
            // Leaving the selected state resets every screen flag and drops any unsaved order.
            commandsInternal.value = emptyItems
            inProgressInternal.value = false
            inEditingInternal.value = false
            touchProtectionProgressInternal.value = TouchProtectionProgress()
            modifiedCmdOrder.clear()
        }
    }

    private fun getCommandsIfNeeded(newState: StateSelected, curState: State) {
        // skip update commands if distinctCommands are same as earlier
        val distinctCommands = newState.distinctCommands
        // Equal keys mean the same device, status and mode, so the list already shown is still
        // valid.
        val isCommandsStillSame = distinctCommands == curState.distinctCommands
        if (isCommandsStillSame) {
            val supportedFeatures = newState.device.supportedFeatures
            // still update commands in hijack mode when the device supports xml config
            if (newState.deviceMode == Mode.HIJACK && !supportedFeatures.hijackOffRestricted && supportedFeatures.superUser && supportedFeatures.config.xml) {
                SLog.w("CommandsViewModel", "[getCommandsIfNeeded] same distinctCommands but update needed. hijack mode activated")
            } else {
                SLog.w("CommandsViewModel", "[getCommandsIfNeeded] rejected (same distinctCommands): %s", distinctCommands)
                return
            }
        }
        getCommands(newState.device)
    }

    private fun listenCmdState() {
        add(CMD, cmdInteractor.getCmdState()
            .observeOn(uiScheduler)
            .doOnNext { SLog.v("CommandsViewModel", "[listenCmdState] snapshot: %s", it) }
            .map {
                // With no device loaded (id -1) the stream always reports idle; otherwise only
                // this device's entry in the snapshot is used.
                val deviceId = commands.value?.deviceId ?: -1L
                if (deviceId == -1L) CmdStateIdle else it[deviceId]
            }
            .doOnNext { SLog.v("CommandsViewModel", "[listenCmdState] state: %s", it) }
            .doOnError { SLog.w("CommandsViewModel", "[listenCmdState] error: %s", it) }
            .subscribeBy { state ->
                when (state) {
                    is CmdStateFailed -> {
                        (state.error as? CmdSmsForcedException)?.let {
                            (it.fallback as? SmsFallbackImpl)?.let {
                                // A command failed with a forced SMS fallback, so the view is
                                // asked to open the SMS app with the command name and the fallback
                                // data.
                                openSmsApp.value = CmdFallback(state.task.cmd.name, it)
                            }
                        }
                    }
                    else -> Unit
                }
                // A second pass over the same state updates the items: ongoing marks only the
                // matching key and keeps its editing flag in step with edit mode, leaving the
                // other items untouched.
                when (state) {
                    is CmdStateOngoing -> {
                        commandsInternal.value = commandsInternal.value?.copy(
                            items = commandsInternal.value?.items?.map {
                                if (it.key == state.task.cmd.key) it.copy(
                                    ongoing = true,
                                    editing = inEditingInternal.value == true
                                ) else it
                            } ?: emptyList()
                        )
                    }
                    is CmdStateFinished -> {
                        // reset the items after the command has finished
                        commandsInternal.update(true, false)
                    }
                    else -> Unit
                }
            })
    }

    internal fun refreshCommands(deviceId: Long) {
        SLog.d("CommandsViewModel", "[refreshCommands] deviceId: %s", deviceId)
        // Reloads only if the requested device is still the selected one, so a late callback for
        // another device is dropped.
        val state = this@CommandsViewModel.state
        val device = state.device
        if (device != null && device.id == deviceId) {
            getCommands(device)
        } else {
            SLog.w("CommandsViewModel", "[refreshCommands] rejected (not matching deviceId): %s", state)
        }
    }

    private fun getCommands(device: Device) {
        // Loads commands, filters them for the device mode and features, maps them to view items
        // and, on the UI thread, publishes them with the current editing flag and the long-press
        // flags. The unfiltered Commands then go on to observeCodelessHijack. An error is logged
        // and replaced by Unit, so it never reaches the error handler in subscribe.
        add(COMMANDS, cmdInteractor.getCommands(device.id)
            .doOnSubscribe { SLog.d("CommandsViewModel", "[getCommands] deviceId: %s", device.id) }
            .map { commands -> commands to filterCommands(commands, device) }
            .map { (commands, filteredCommands) -> commands to mapToView(filteredCommands, device) }
            .doOnNext { (_, adjustedCommands) ->
                SLog.v("CommandsViewModel", "[getCommands] deviceId: %s, items: %s", device.id, adjustedCommands.items.size)
            }
            .doOnError { SLog.w("CommandsViewModel", "[getCommands] deviceId: %s, error: %s", device.id, it) }
            .observeOn(uiScheduler)
            .doOnNext { (commands, adjustedCommands) ->
                commandsInternal.setDistinctValue(adjustedCommands.copy(items = adjustedCommands.items.map {
                    it.copy(editing = inEditingInternal.value == true)
                }))
                checkTouchProtection(adjustedCommands.items)
            }
            .map { (commands, adjustedCommands) -> commands }
            .let { Flowable -> observeCodelessHijack(Flowable, device) }
            .onErrorReturn {
                SLog.w("CommandsViewModel", "[getCommands] deviceId: %s, error: %s", device.id, it)
                Unit
            }
            .subscribe({ SLog.v("CommandsViewModel", "[getCommands] commands updated") }, {
                SLog.w("CommandsViewModel", "[getCommands] deviceId: %s, error: %s", device.id, it)
            }))
    }

    /**
     * Missing items count as not protected; for example, two items with only the second protected
     * give (false, true, false).
     */
    private fun checkTouchProtection(items: List<ItemCmd>) {
        val timed0 = items.getOrNull(0)?.touchProtection ?: false
        val timed1 = items.getOrNull(1)?.touchProtection ?: false
        val timed2 = items.getOrNull(2)?.touchProtection ?: false
        buttonLongPressEnabledInternal.value = TimedButtonLongPressStatus(timed0, timed1, timed2)
    }

    private fun observeCodelessHijack(flowable: Flowable<Commands>, device: Device): Flowable<Any> {
        // Holder shared by the operators below: each Commands emission is stored here, and from
        // then on the stream carries only Unit.
        val commands = Ref.ObjectRef<Commands>()
        return flowable.map { commands.element = it }
            .filter {
                // Continues only when the device, as captured when loading started, is in hijack
                // mode and supports super-user and xml config.
                val supportedFeatures = device.supportedFeatures
                (device.state as? DeviceStateImpl)?.mode == Mode.HIJACK && supportedFeatures.superUser && supportedFeatures.config.xml
            }
            .flatMapSingle {
                xmlSettingsInteractor.readVariable(device.id, "common_settings_disarming_from_any_state", false)
                    .observeOn(uiScheduler)
                    .doOnSuccess { SLog.v("CommandsViewModel", "[observeCodelessHijack] xml setting value = %s", it) }
            }
            .filter { xmlSetting -> mapToBool(xmlSetting) }
            .doOnNext {
                SLog.v("CommandsViewModel", "[observeCodelessHijack] commands = %s observeHijackMode = %s", commands.element, it)
                commands.element?.let { commands ->
                    commandsInternal.setDistinctValue(mapToView(commands, device))
                }
            }
    }

    /**
     * Accepts numbers and numeric strings; toInt truncates fractions, so 1.7 counts as 1 and gives
     * true, and any other type gives false.
     */
    private fun mapToBool(xmlSetting: Any): Boolean {
        val value: Any = when (xmlSetting) {
            is Number -> xmlSetting.toInt()
            is String -> xmlSetting.toInt()
            else -> {
                SLog.w("CommandsViewModel", "[mapToBool] invalid xml setting. type = %s value = %s", xmlSetting.javaClass, xmlSetting)
                false
            }
        }
        return value == 1
    }

    fun onItemsOrderChanged(commands: List<ItemCmd>) {
        modifiedCmdOrder.clear()
        // Replaces the stored order with the keys in the order the view reports.
        modifiedCmdOrder.addAll(commands.map { it.key })
    }

    fun onSendSmsClick(itemCmd: ItemCmd): Unit? {
        // Returns null when no device is selected and Unit once the SMS request has been started.
        val stateSelected = state as? StateSelected ?: return null
        add(SEND_SMS, cmdInteractor.postSmsCommand(stateSelected.device.id, CmdStateTypeEmpty, itemCmd.key)
            .observeOn(uiScheduler)
            .subscribeBy(onError = {
                SLog.w("CommandsViewModel", "[onSendSmsClick] error: %s", it)
            }, onSuccess = {
                SLog.v("CommandsViewModel", "[onSendSmsClick] sms command posted")
            }))
        return Unit
    }

    fun save() {
        // Maps each key to its new index, so [b, a] gives b to 0 and a to 1. Keys missing from the
        // order map to null, which sortedBy places first; with an empty order the list keeps its
        // current order.
        val sortedCmds = modifiedCmdOrder.mapIndexed { index, key -> key to index }.toMap()
        val items = commandsInternal.value?.items
            ?.sortedBy { sortedCmds[it.key] }
            ?.map { it.copy(editing = false) }
            ?: emptyList()

        commandsInternal.value = commandsInternal.value?.copy(items = items)
        inEditingInternal.value = false
        // The order is sent only for a real device; the -1 placeholder skips it.
        commandsInternal.value?.deviceId?.takeIf { deviceId -> deviceId != -1L }?.let { deviceId ->
            updateOrder(deviceId)
        }
    }

    private fun updateOrder(deviceId: Long) {
        // An empty order means nothing was rearranged, so no request is made.
        if (modifiedCmdOrder.isEmpty()) {
            SLog.w("CommandsViewModel", "[updateOrder] rejected[%s]: order is not modified", deviceId)
            return
        }
        if (demoManager.isDemoEnabled()) {
            onError.value = ErrorResult.DemoException
            return
        }
        // Copied before the async call because modifiedCmdOrder is cleared in doFinally.
        val requestOrder = modifiedCmdOrder.toList()
        add(UPDATE_ORDER, cmdInteractor.updateOrder(deviceId, requestOrder)
            .onErrorComplete()
            .doOnSubscribe { SLog.d("CommandsViewModel", "[updateOrder] deviceId: %s, order: %s", deviceId, requestOrder) }
            .andThen(Single.fromCallable { getMd5(requestOrder.joinToString()) })
            .observeOn(uiScheduler)
            .doFinally {
                // Runs after success, error or disposal, so the next edit starts from an empty
                // order.
                modifiedCmdOrder.clear()
            }
            .subscribe({
                SLog.d("CommandsViewModel", "[updateOrder] updated[%s]: %s", deviceId, it)
            }, { error ->
                SLog.w("CommandsViewModel", "[updateOrder] error[%s]: order: %s, %s", deviceId, requestOrder, error)
            }))
    }

    fun onEditClick() {
        // A shared device cannot be reordered, so the view is told instead of entering edit mode.
        if (commandsInternal.value?.shared == true) {
            onEditRestricted.call()
        } else {
            enableCmdEditMode()
        }
    }

    private fun enableCmdEditMode() {
        commandsInternal.value = commandsInternal.value?.copy(items = commandsInternal.value?.items?.map {
            it.copy(editing = true)
        } ?: emptyList())
        inEditingInternal.value = true
    }

    private fun disableCmdEditMode() {
        commandsInternal.value = commandsInternal.value?.copy(items = commandsInternal.value?.items?.map {
            it.copy(editing = false)
        } ?: emptyList())
        inEditingInternal.value = false
    }

    fun onBackPressed(forceNavigateUp: Boolean = false) {
        // Branch order matters: a forced call always leaves. While editing, an empty order just
        // exits edit mode, a changed order asks whether to save, and a list moved back to its old
        // order exits edit mode. Outside editing, the call leaves the screen.
        when {
            forceNavigateUp -> navigator.navigateUp()
            inEditing.value == true && modifiedCmdOrder.isEmpty() -> disableCmdEditMode()
            inEditing.value == true && isOrderChanged() -> saveCmdOrderDialog.call()
            inEditing.value == true -> disableCmdEditMode()
            else -> navigator.navigateUp()
        }
    }

    /**
     * Compares the new order with the items shown, index by index, and stops at the first
     * difference; for example, shown [a, b, c] and new [a, c, b] differ at index 1. Only indices
     * present in the new order are checked.
     */
    private fun isOrderChanged(): Boolean {
        val beforeOrder = commandsInternal.value?.items?.map { it.key }
        modifiedCmdOrder.forEachIndexed { index, modifiedKey ->
            val key = beforeOrder?.getOrNull(index)
            if (key != modifiedKey) {
                return true
            }
        }
        return false
    }

    /**
     * Discards the new order, leaves edit mode and then forces navigation up.
     */
    fun onRestoreCmdOrderAccept() {
        modifiedCmdOrder.clear()
        disableCmdEditMode()
        onBackPressed(true)
    }

    fun onCmdTimedUpdate(position: Int, timeLeft: Long, timeout: Long) {
        // Percentage of the hold time already elapsed, so timeout must be non-zero. Example:
        // timeout 3000 and timeLeft 750 give (2250 * 100) / 3000 = 75.
        val progress = ((timeout - timeLeft) * MAX_PROGRESS / timeout).toInt()
        SLog.v("CommandsViewModel", "[onCmdTimedUpdate] position: %s, progress: %s", position, progress)
        touchProtectionProgressInternal.value = touchProtectionProgressInternal.value?.copy(progress = progress,
            visible = true)
        commandsInternal.disableExcept(position)
    }

    fun onCmdTimedCancel(position: Int) {
        SLog.v("CommandsViewModel", "[onCmdTimedCancel] position: %s", position)
        touchProtectionProgressInternal.value = touchProtectionProgressInternal.value?.copy(progress = 0,
            visible = false)
        // update to enable again all buttons that were disabled
        commandsInternal.update(true, false)
    }

    fun onCmdTimedClick(position: Int) {
        SLog.v("CommandsViewModel", "[onCmdTimedClick] position: %s", position)
        // An item with a non-blank url opens a link instead of posting a command.
        val url = commandsInternal.value?.items?.getOrNull(position)
        if (url != null && url.url.isNotBlank()) {
            openUrl.value = url.url
        } else {
            // Resets the progress and re-enables the items before posting, because postCmd then
            // marks the chosen item as ongoing.
            touchProtectionProgressInternal.value = touchProtectionProgressInternal.value?.copy(progress = 0,
                visible = false)
            commandsInternal.update(true, false)
            postCmd(position)
        }
    }

    fun onCmdClick(position: Int) {
        // Counts taps: counts 1 to MAX_HINTS_COUNT (1 to 3) show a hint with the tapped command's
        // name, and 4 or more show nothing. An out-of-range position shows an empty name.
        add(CMD_POPUP_HINT, cmdInteractor.increaseCmdClicksCount()
            .subscribeOn(uiScheduler)
            .subscribeBy(onError = {
                SLog.w("CommandsViewModel", "[onCmdClick] error: %s", it)
            }, onSuccess = { hintNumber ->
                if (hintNumber <= MAX_HINTS_COUNT) showCmdClickHint.value = commandsInternal.getCommandName(position) ?: ""
                SLog.d("CommandsViewModel", "[onCmdClick] hint number: %d", hintNumber)
            }))
    }

    fun approve(approved: CmdApproveRequired) {
        SLog.v("CommandsViewModel", "[approve] approved: %s", approved)
        // Called after the user confirms an approval event, and posts the command without
        // parameters.
        postCmd(approved.deviceId, approved.key)
    }

    fun disableHijack(approved: CmdApproveRequired, pinCode: String) {
        // Refuses the request when the current state restricts turning hijack off.
        if (state.isHijackOffRestricted) {
            SLog.w("CommandsViewModel", "[disableHijack] disable hijack is restricted by device features")
            return
        }
        SLog.v("CommandsViewModel", "[disableHijack] approved: %s", approved)
        // The PIN code travels as the pin_code variable of the command.
        postCmd(approved.deviceId, approved.key, listOf(VariableString("pin_code", pinCode)))
    }

    fun startEngineMinutes(approved: CmdApproveRequired, minutes: Int) {
        // The chosen minutes travel as the minutes variable of the command.
        postCmd(approved.deviceId, approved.key, listOf(VariableInt("minutes", minutes)))
    }

    fun postCmd(cmdKey: String): Unit? {
        // Returns null when no device is loaded; both a null id and the -1 placeholder end here.
        val deviceId = commands.value?.deviceId
            .takeIf { deviceId -> deviceId != -1L }
            ?: return null
        SLog.v("CommandsViewModel", "[postCmd] cmdKey = %s", cmdKey)
        // Some keys need user input first. ign_start_nn asks for minutes. Outside demo mode,
        // hijack raises the restricted event, the PIN code event when the device is already in
        // hijack mode, or the approval event. Other keys, and hijack in demo mode, are posted
        // directly, where demo mode rejects any key not in demoFriendlyCommands.
        when {
            cmdKey == "ign_start_nn" -> engineStartMinutesSelectRequired.value = CmdApproveRequired(deviceId, cmdKey)
            cmdKey == "hijack" && !demoManager.isDemoEnabled() -> when {
                state.isHijackOffRestricted -> hijackOffRestrictedRequired.value = CmdApproveRequired(deviceId, cmdKey)
                state.deviceMode == Mode.HIJACK -> hijackPinCodeRequired.value = CmdApproveRequired(deviceId, cmdKey)
                else -> hijackApproveRequired.value = CmdApproveRequired(deviceId, cmdKey)
            }
            else -> postCmd(deviceId, cmdKey)
        }
        return Unit
    }

    private fun postCmd(position: Int) {
        // Goes through the public postCmd so the approval rules apply; an out-of-range position
        // does nothing.
        commands.value?.items?.getOrNull(position)?.let { itemCmd -> postCmd(itemCmd.key) }
    }

    private fun postCmd(deviceId: Long, cmdKey: String, params: List<Variable> = VariablesEmpty) {
        if (demoManager.isDemoEnabled() && cmdKey !in demoFriendlyCommands) {
            onError.value = ErrorResult.DemoException
            return
        }
        // Without a DeviceStateImpl the type stays CmdStateTypeEmpty; otherwise mapCmdKey derives
        // it from the current device state.
        var cmdStateType: CmdStateType = CmdStateTypeEmpty
        val device: Device? = (state as? StateSelected)?.device
        val deviceState = device?.state as? DeviceStateImpl
        if (deviceState != null) {
            cmdStateType = mapCmdKey(cmdKey, deviceState)
        }
        // Marks the item as ongoing before the request starts, so the list reflects the tap at
        // once.
        commandsInternal.setOngoing(cmdKey)
        // Reads one snapshot of command states. If a command is already running for this device
        // the view is told, and the command is posted anyway. Failures go to handleCmdFailure on
        // the UI thread.
        cmdInteractor.getCmdState()
            .take(1)
            .singleOrError()
            .doOnSuccess { snapshot ->
                if (snapshot[deviceId] is CmdStateOngoing) onCmdAlreadyRunning.call()
            }
            .flatMapCompletable { cmdInteractor.postCommand(deviceId, cmdStateType, cmdKey, params) }
            .observeOn(uiScheduler)
            .subscribeBy(onError = {
                SLog.w("CommandsViewModel", "[postCmd] deviceId: %s, error: %s", deviceId, it)
                handleCmdFailure(it)
            }, onComplete = {
                SLog.v("CommandsViewModel", "[postCmd] deviceId: %s, cmdKey: %s completed", deviceId, cmdKey)
            })
        // Runs alongside the command post, not after it.
        add(HIJACK_SETTINGS, updateHijackSettingsIfNeeded(deviceId, cmdKey)
            .subscribeOn(uiScheduler)
            .subscribeBy(onError = {
                SLog.w("CommandsViewModel", "[postCmd] hijack settings error: %s", it)
            }, onComplete = {
                SLog.v("CommandsViewModel", "[postCmd] hijack settings checked: cmdKey: %s, deviceId: %s, device: %s", cmdKey, deviceId, device)
            }))
    }

    /**
     * A toggle command carries whether the feature is on now; for example, arm while the guard is
     * ARMED gives CmdStateTypeToggle(true). Keys not listed are single-shot.
     */
    private fun mapCmdKey(key: String, deviceState: DeviceStateImpl): CmdStateType = when (key) {
        "valet" -> CmdStateTypeToggle(deviceState.mode == Mode.VALET)
        "hijack" -> CmdStateTypeToggle(deviceState.mode == Mode.HIJACK)
        "ign" -> CmdStateTypeToggle(deviceState.engine == Value.ACTIVE)
        "arm" -> CmdStateTypeToggle(deviceState.guard == Guard.ARMED)
        "arm_quiet" -> CmdStateTypeToggle(deviceState.guard == Guard.ARMED)
        else -> CmdStateTypeSingle
    }

    /**
     * For super-user devices with xml config, a hijack command triggers a read of the setting; the
     * value is discarded and only completion matters. For other devices or keys the Completable
     * finishes without reading.
     */
    private fun updateHijackSettingsIfNeeded(deviceId: Long, cmdKey: String): Completable = deviceInteractor.getDevice(deviceId).observeOn(uiScheduler)
        .filter { device -> device.supportedFeatures.superUser && device.supportedFeatures.config.xml }
        .flatMapCompletable { device ->
            if (cmdKey == "hijack") {
                xmlSettingsInteractor.readVariable(deviceId, "common_settings_disarming_from_any_state", false).ignoreElement()
            } else {
                Completable.complete()
            }
        }

    internal fun handleCmdFailure(e: Throwable) {
        when (e) {
            is CmdValidationTimeoutException -> {
                // The value is formatted as mm:ss, so 90000 ms becomes 01:30; an hour or more
                // wraps, so 3690000 ms also gives 01:30. Only the listed keys raise an event.
                val timeLeft = timeFormat.format(e.timeLeft)
                when (e.cmdKey) {
                    "getbalance" -> cmdValidationTimeout.value = CmdValidationTimeoutGetBalance(timeLeft)
                    "update_info", "motohours_reset" -> cmdValidationTimeout.value = CmdValidationTimeoutUpdateInfo(timeLeft)
                }
            }
        }
    }

    fun onItemTelemetryClick(item: ItemTelemetry) {
        // When the list has commands disabled, any telemetry refresh is declined.
        if (!commandsInternal.value!!.commandsEnabled) {
            telemetryUpdatePermission.value = TelemetryUpdatePermission.Declined
            return
        }
        // Only items with a command key can be refreshed: the listed types are approved, while GSM
        // and any other type raise nothing.
        if (item.cmdKey.isNotBlank()) {
            when (item.type) {
                is ItemTelemetryType.BalanceStandByOk,
                is ItemTelemetryType.BalanceStandByLow,
                is ItemTelemetryType.BalanceActiveOk,
                is ItemTelemetryType.BalanceActiveLow,
                is ItemTelemetryType.BatteryPercentOk,
                is ItemTelemetryType.BatteryPercentLow,
                is ItemTelemetryType.BatteryVoltOk,
                is ItemTelemetryType.BatteryVoltLow,
                is ItemTelemetryType.Temperature,
                is ItemTelemetryType.EngineTemperature,
                is ItemTelemetryType.MotorHours,
                is ItemTelemetryType.GPS -> {
                    telemetryUpdatePermission.value = TelemetryUpdatePermission.Approved(item)
                }
                is ItemTelemetryType.GSM -> {
                }
                else -> Unit
            }
        }
    }

    /**
     * Rules apply in order. No controls, or a device state other than DeviceStateImpl, gives no
     * commands. Valet mode keeps valet and call. Hijack mode keeps call when turning hijack off is
     * restricted and only hijack otherwise. Other modes keep commands that have a fixed position
     * or a name, then place them by fixed position.
     */
    private fun filterCommands(commands: Commands, device: Device): Commands {
        val supportedFeatures = device.supportedFeatures
        val deviceState = device.state
        return when {
            !supportedFeatures.controls -> commands.copy(commands = emptyList())
            deviceState !is DeviceStateImpl -> commands.copy(commands = emptyList())
            deviceState.mode == Mode.VALET -> commands.copy(commands =
            commands.commands.filter { it.key == "valet" || it.key == "call" })
            deviceState.mode == Mode.HIJACK -> {
                when {
                    device.supportedFeatures.hijackOffRestricted ->
                        commands.copy(commands = commands.commands.filter { it.key == "call" })
                    else -> commands.copy(commands =
                    commands.commands.filter { it.key == "hijack" })
                }
            }
            else -> commands.copy(commands = commands.commands.filter { it.position is FixedPosition || it.name.isNotEmpty() }
                .sortCommandsByFixedPosition())
        }
    }
}

// keys of the subscriptions kept by BaseViewModel
private const val STATE = 1
private const val CMD = 2
private const val COMMANDS = 3
private const val UPDATE_ORDER = 4
private const val HIJACK_SETTINGS = 5
private const val SEND_SMS = 6
private const val CMD_POPUP_HINT = 7
