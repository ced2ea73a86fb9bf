/*
 * Turns spoken phrases into vehicle commands for the selected device and drives the listening UI.
 * Device states from DeviceInteractor arrive on uiScheduler. On a selected device the view model
 * clears its cached phone and command list, then loads the device's first non-empty command set
 * from CmdInteractor. From that set it keeps only commands whose key matches a SupportedCommands
 * name and that carry an SMS code. recognize matches phrases against this cached list, so nothing
 * is recognized until the list has loaded; results and failures leave as single events.
 */
package ru.bravania.app.speechwidget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import ru.bravania.app.speechwidget.model.Action
import ru.bravania.app.speechwidget.model.Command
import ru.bravania.app.speechwidget.model.CommandNotSupportedException
import ru.bravania.app.speechwidget.model.Phrase
import ru.bravania.app.speechwidget.model.Phrases
import ru.bravania.app.speechwidget.model.RecognizedCommand
import ru.bravania.app.speechwidget.model.Status
import ru.bravania.app.speechwidget.model.SupportedCommands
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.SmsOff
import ru.bravania.sdk.cmd.domain.model.SmsOn
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

class SpeechInfoViewModel @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * SMS phone of the selected device; null until commands load and again after each switch to an
     * empty or selected state.
     */
    private val phoneNumber = MutableLiveData<String>()
    /**
     * Supported commands with their SMS codes; supported() treats null as no command available.
     */
    private val commandList = MutableLiveData<List<CommandItem>>()

    private val statusInternal = MutableLiveData<Status>()
    val status: LiveData<Status> = statusInternal

    private val volumePercentInternal = MutableLiveData<Float>()
    val volumePercent: LiveData<Float> = volumePercentInternal

    /**
     * One-off outputs: a recognized command, or CommandNotSupportedException when no command
     * matched.
     */
    val onRecognize = SingleLiveEvent<RecognizedCommand>()
    val onError = SingleLiveEvent<Throwable>()

    init {
        observeDeviceState()
    }

    // <editor-fold desc="StateObserver">
    private fun observeDeviceState() {
        // Logging happens before distinctUntilChanged, so a state that repeats the previous one is
        // still logged even though it is then dropped.
        add(ID_DEVICE, deviceInteractor.state
            .doOnNext { SLog.v(TAG, "[observeDeviceState] state: %s", it) }
            .observeOn(uiScheduler)
            .distinctUntilChanged()
            .subscribe { applyState(it) }
        )
    }

    private fun applyState(state: State) {
        // Idle and undefined states leave the cached phone and commands as they are.
        when (state) {
            is StateIdle -> {}
            is StateUndefined -> {}
            is StateEmpty -> {
                // With both caches null, supported() is false for every command, so each phrase is
                // reported as unsupported.
                phoneNumber.value = null
                commandList.value = null
            }
            is StateSelected -> {
                // Caches are cleared before loading so the previous device's commands cannot be
                // matched while the new set loads.
                phoneNumber.value = null
                commandList.value = null
                observeCommands(state.device.id)
            }
        }
    }

    private fun observeCommands(deviceId: Long) {
        // Only the first emission with at least one command is used; take(1) ends the stream so
        // singleOrError can succeed with that item. The phone is stored before the list is built.
        add(ID_COMMANDS, cmdInteractor.getCommands(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[observeCommands] deviceId: %s", deviceId) }
            .observeOn(uiScheduler)
            .filter { it.commands.isNotEmpty() }
            .take(1)
            .singleOrError()
            .doOnSuccess { commands -> phoneNumber.value = commands.phone }
            .map { applyCommands(it) }
            .subscribeBy(
                onSuccess = {
                    SLog.v(TAG, "[observeCommands] result: %s", it)
                    commandList.value = it
                }
            )
        )
    }

    /**
     * Output follows SupportedCommands declaration order, not the device's order. For each enum
     * value the first device command whose key equals its name ignoring case is mapped, and
     * commands without an SMS code are dropped; a device key "ARM_START" with a code yields an
     * item keyed "arm_start".
     */
    private fun applyCommands(commands: Commands): List<CommandItem> {
        val commandItems: MutableList<CommandItem> = mutableListOf()

        SupportedCommands.values().forEach { supportedCmd ->

            commands.commands.find {
                it.key.lowercase() == supportedCmd.name.lowercase()
            }?.let { cmd -> mapCommandItem(cmd, supportedCmd) }
                ?.let { commandItems.add(it) }
        }

        return commandItems.toList()
    }

    private fun mapCommandItem(cmd: Cmd, supportedCmd: SupportedCommands): CommandItem? {
        // Only SmsOn and SmsOff carry a code; any other sms value leaves the command out.
        val code: String? = when (val sms = cmd.sms) {
            is SmsOn -> sms.code
            is SmsOff -> sms.code
            else -> null
        }

        return code?.let { CommandItem(supportedCmd.name.lowercase(), it) }
    }
    // </editor-fold>

    // <editor-fold desc="State Status">
    fun onReady() {
        statusInternal.value = Status.READY_TO_LISTEN
    }

    fun onStartListening() {
        statusInternal.value = Status.LISTENING
    }

    fun onStopListening() {
        statusInternal.value = Status.RECOGNIZING
    }

    fun onVolumeChanged(db: Float) {
        // The level is rounded, made positive, divided by 100 and subtracted from 1. For db =
        // -23.4: nDb = 23, percent = 0.77, set directly since 23 > 5. A following db = 3.2 gives
        // nDb = 3 and percent = 0.97, so the value becomes (0.77 * 4 + 0.97) / 5 = 0.81.
        val nDb: Float = abs(db.roundToInt()).toFloat()
        val percent = PERCENT_1_FLOAT - (abs(nDb) / PERCENT_100_FLOAT)
        if (nDb > PERCENT_MIN_VALUE) {
            volumePercentInternal.value = percent
        } else {
            // Smooth quiet levels with a running average
            volumePercentInternal.value = (((volumePercentInternal.value ?: PERCENT_1_FLOAT) * 4) + percent) / 5
        }
    }
    // </editor-fold>

    // <editor-fold desc="Recognized Command">
    fun recognize(phrase: String) {

        // postValue lets this run on any thread; observers get the event on the main thread.
        val recognizedCommand = getCmd(phrase)

        if (recognizedCommand != null) {
            SLog.v(TAG, "[recognize] cmd = %s", recognizedCommand)
            onRecognize.postValue(recognizedCommand)
        } else {
            onError.postValue(CommandNotSupportedException(phrase))
        }
    }

    /**
     * Turn-off phrases are checked after turn-on ones, so text matching both yields TURN_OFF with
     * the turn-off phrase's default command. Explicit names are tried in the order ARM, IGN,
     * WEBASTO, and only for commands the device supports. For ARM and IGN, any action other than
     * TURN_ON, including INDEPENDENT, selects the stop variant. When no turn phrase matched there
     * is no default, so unmatched text gives null.
     */
    private fun getCmd(text: String): RecognizedCommand? {

        var turnAction = Action.INDEPENDENT
        var defaultCommand: Command? = null

        findPhraseIgnoreCase(text, Phrases.TURN_ON_PATTERN)?.let {
            turnAction = Action.TURN_ON
            defaultCommand = it.defaultCommand
        }

        findPhraseIgnoreCase(text, Phrases.TURN_OFF_PATTERN)?.let {
            turnAction = Action.TURN_OFF
            defaultCommand = it.defaultCommand
        }

        SLog.v(TAG, "[getCmd] text = %s action = %s defaultCommand = %s", text, turnAction, defaultCommand)

        val supportedCommand: SupportedCommands? = when {
            supported(SupportedCommands.ARM_START) && containsIgnoreCase(text, Command.ARM.pattern) -> {
                if (turnAction == Action.TURN_ON) SupportedCommands.ARM_START else SupportedCommands.ARM_STOP
            }
            supported(SupportedCommands.IGN_START) && containsIgnoreCase(text, Command.IGN.pattern) -> {
                if (turnAction == Action.TURN_ON) SupportedCommands.IGN_START else SupportedCommands.IGN_STOP
            }
            supported(SupportedCommands.WEBASTO) && containsIgnoreCase(text, Command.WEBASTO.pattern) -> {
                SupportedCommands.WEBASTO
            } else -> {
                defaultCommand?.let { selectDefaultCommand(it, turnAction) }
            }
        }

        return supportedCommand?.let { applySmsRequest(it, text) }
    }

    /**
     * Returns null when the device lacks ARM_START, IGN_START or WEBASTO; the start check also
     * gates the stop variant.
     */
    private fun selectDefaultCommand(command: Command, action: Action): SupportedCommands? {
        return when (command) {
            Command.ARM -> if (!supported(SupportedCommands.ARM_START) ) null else
                if (action == Action.TURN_ON) SupportedCommands.ARM_START else SupportedCommands.ARM_STOP
            Command.IGN -> if (!supported(SupportedCommands.IGN_START) ) null else
                if (action == Action.TURN_ON) SupportedCommands.IGN_START else SupportedCommands.IGN_STOP
            Command.WEBASTO -> if (!supported(SupportedCommands.WEBASTO)) null else
                SupportedCommands.WEBASTO
        }
    }

    /**
     * Phone and code are filled only when the phrase contains a BY_SMS marker, otherwise both are
     * null. The code is looked up by the chosen command's own name, so ARM_STOP takes the code of
     * the device's arm_stop item, or null if there is none.
     */
    private fun applySmsRequest(command: SupportedCommands, phrase: String): RecognizedCommand {
        val byDistance = containsIgnoreCase(phrase, Phrases.BY_SMS)

        return RecognizedCommand(
            command = command,
            phone = if (byDistance) phoneNumber.value else null,
            code = if (byDistance) commandList.value?.find {
                it.key.lowercase() == command.name.lowercase()
            }?.code else null
        )
    }

    private fun supported(command: SupportedCommands): Boolean {
        // Compares names ignoring case; false while the list is null, that is before commands
        // load.
        return commandList.value?.any {
            it.key.lowercase() == command.name.lowercase()
        } == true
    }

    /**
     * Returns the first phrase in list order that the text contains ignoring case, so earlier
     * entries win when several match.
     */
    private fun findPhraseIgnoreCase(text: String, pattern: List<Phrase>): Phrase? {
        pattern.forEach {
            if (text.contains(it.text, ignoreCase = true)) return it
        }
        return null
    }

    private fun containsIgnoreCase(text: String, pattern: List<String>): Boolean {
        pattern.forEach {
            if (text.contains(it, ignoreCase = true)) return true
        }
        return false
    }
    // </editor-fold>
}

private const val TAG = "SpeechInfoViewModel"

/**
 * Keys passed to add() for the device-state and command subscriptions.
 */
private const val ID_DEVICE = 1
private const val ID_COMMANDS = 2

private const val PERCENT_100_FLOAT = 100.0f
private const val PERCENT_1_FLOAT = 1.0f

/**
 * Rounded levels above this go straight to volumePercent; levels at or below it are averaged in.
 */
private const val PERCENT_MIN_VALUE = 5.0f
