/*
 * Runs a spotlight tour of a device screen: it trims the set of tour steps, then turns each step
 * it receives into a target to highlight. Construction starts two chains. One is a contact lookup
 * that may exclude the email step. The other is a device-state stream: for each newly selected
 * device it excludes steps for unsupported features, then loads and filters the device's commands
 * and may exclude the commands step. Each path ends by calling observeStep, which stores supported
 * steps in currentStepInternal and resolves their anchor into start, or signals finish for any
 * other step type.
 */
package ru.bravania.app.inapppopup.spotlight.vm

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.inapppopup.spotlight.anchormanager.SpotlightTargetAnchorManager
import ru.bravania.app.inapppopup.spotlight.mapper.mapToView
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStep
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStepImpl
import ru.bravania.app.inapppopup.spotlight.model.TargetInfo
import ru.bravania.app.util.hasSettings
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.FixedPosition
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Features
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.model.ContactEmail

private const val TAG = "DeviceSpotlightViewModel"

/**
 * The commands step is kept only when strictly more commands remain than this: 4 filtered commands
 * keep it, 3 exclude it.
 */
private const val COMMANDS_COUNT_TO_SHOW_SPOTLIGHT = 3

/*
spotlight observe step ids
 */

private const val ID_DEVICE = 1
/**
 * Each subscription is handed to add under one of these ids.
 */
private const val ID_GET_COMMANDS_COUNT = 2
private const val ID_OBSERVE_STEP = 3
private const val ID_GET_TARGET_INFO = 4
private const val ID_GET_CONTACTS = 5

/**
 * Puts commands with a fixed position at that index, in ascending order of position;
 * a position too far past the end of the list places the command at the end.
 */
internal fun List<Cmd>.sortCommandsByFixedPosition(): List<Cmd> {
    // Sorting by position before inserting lets later, higher insertions leave earlier ones in
    // place: positions 0 and 2 end up at indices 0 and 2.
    val fixedCommands = filter { it.position is FixedPosition }
        .sortedBy { (it.position as FixedPosition).position }
    val result = ArrayList(this)
    // Removal goes by element equality, so what remains is the non-fixed commands in their
    // original order.
    result.removeAll(fixedCommands.toSet())
    fixedCommands.forEach { cmd ->
        var index = (cmd.position as FixedPosition).position
        // Only positions past the end are changed. With 3 remaining commands (lastIndex 2),
        // position 3 gives a difference of 1 and is inserted at index 3 unchanged. Position 7
        // gives a difference of 5 and is moved to index 3 as well.
        if (index - result.lastIndex > 1) {
            index = result.size
        }
        result.add(index, cmd)
    }
    return result
}

class DeviceSpotlightViewModel(
    private val profileInteractor: ProfileInteractor,
    private val spotlightInteractor: SpotlightInteractor,
    private val cmdInteractor: CmdInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val spotlightTargetAnchorManager: SpotlightTargetAnchorManager,
    private val demoManager: DemoManager,
    private val uiScheduler: Scheduler
) : BaseViewModel(), SpotlightViewModel {

    /**
     * Backs start and receives the resolved target of the current step.
     */
    private val startInternal = MutableLiveData<TargetInfo>()

    /**
     * Holds the mapped step that observeStep sets, so getTargetInfo can read it afterwards.
     */
    private val currentStepInternal = MutableLiveData<ItemSpotlightStep>()

    override val start: LiveData<TargetInfo>
        get() = startInternal

    override val finish = SingleLiveEvent<Unit>()

    /**
     * Only a StateSelected with a new device id updates this field. Passing through another state
     * and back to the same device therefore does not rerun the checks.
     */
    private var lastState: State = StateIdle

    init {
        // Each of these chains calls observeStep again once its exclusions are applied.
        getContacts()
        observeDeviceState()
    }

    @SuppressLint("CheckResult")
    private fun getContacts() {
        add(
            ID_GET_CONTACTS,
            profileInteractor.getContacts()
                .map { list -> list.filterIsInstance<ContactEmail>() }
                .map { list -> list.firstOrNull { it.confirmed } != null || demoManager.isDemoEnabled() }
                .observeOn(uiScheduler)
                .subscribeBy(
                    onSuccess = {
                        if (it) {
                            spotlightInteractor.exclude(SpotlightStepType.ADD_EMAIL)
                        }
                        observeStep()
                    },
                    onError = {
                        SLog.e(TAG, "[getContacts] failed: %s", it)
                        observeStep()
                    }
                ))

    }

    private fun observeDeviceState() {
        add(
            ID_DEVICE,
            deviceInteractor.state
                .observeOn(uiScheduler)
                .subscribe {
                    applyState(it)
                })
    }

    private fun applyState(state: State) {
        when (state) {
            is StateIdle -> {
            }
            is StateUndefined -> {
            }
            is StateEmpty -> {
            }
            is StateSelected -> {
                // React only when a different device gets selected
                if ((lastState as? StateSelected)?.device?.id != state.device.id) {
                    lastState = state
                    (state as? StateSelected)?.device?.let { device ->
                        checkSupportedFeatures(device.supportedFeatures)
                        // This runs asynchronously, so COMMANDS can be excluded after
                        // checkSupportedFeatures has already started observing steps.
                        getCommandsCount(device)
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun observeStep() {
        add(
            ID_OBSERVE_STEP,
            spotlightInteractor
                .observeSpotlightScreen()
                .observeOn(uiScheduler)
                .doOnNext {
                    SLog.v(TAG, "[observeStep] step: %s", it)
                }
                .subscribe(
                    {
                        // Only these five step types are shown here; any other type ends the
                        // spotlight through finish.
                        when (it.type) {
                            SpotlightStepType.SETTINGS,
                            SpotlightStepType.COMMANDS,
                            SpotlightStepType.HISTORY,
                            SpotlightStepType.RATING,
                            SpotlightStepType.ADD_EMAIL -> {
                                currentStepInternal.value = it.mapToView()
                                // This must come after currentStepInternal is set, because
                                // getTargetInfo reads the step from it.
                                getTargetInfo()
                            }
                            else -> finish.call()
                        }
                    },
                    {
                        // Errors are only logged; finish is not sent.
                        SLog.e(TAG, "[observeStep] failed: %s", it)
                    }
                )
        )
    }

    private fun checkSupportedFeatures(supportedFeatures: Features) {
        if (!supportedFeatures.hasSettings()) {
            spotlightInteractor.exclude(SpotlightStepType.SETTINGS)
        }
        if (!supportedFeatures.events) {
            spotlightInteractor.exclude(SpotlightStepType.HISTORY)
        }
        if (!supportedFeatures.scoring) {
            spotlightInteractor.exclude(SpotlightStepType.RATING)
        }
        // Starts step observation again once the exclusions above are in place.
        observeStep()
    }

    private fun checkCommandsStepAvailability(needShowCommands: Boolean) {
        if (!needShowCommands) {
            spotlightInteractor.exclude(SpotlightStepType.COMMANDS)
        }
    }

    @SuppressLint("CheckResult")
    private fun getCommandsCount(device: Device) {
        add(
            ID_GET_COMMANDS_COUNT,
            cmdInteractor.getCommands(device.id)
                .map { filterCommands(it, device) }
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        // The count is taken after filterCommands, not from the raw list.
                        checkCommandsStepAvailability(it.commands.size > COMMANDS_COUNT_TO_SHOW_SPOTLIGHT)
                        observeStep()
                    },
                    {
                        // On failure, COMMANDS is not excluded and observeStep is not called from
                        // here.
                        SLog.e(TAG, "[getCommands] failed: %s", it)
                    }
                )
        )
    }

    private fun filterCommands(commands: Commands, device: Device): Commands {
        // Without controls support, or without a DeviceStateImpl state, the list is emptied, which
        // leads to the commands step being excluded.
        if (!device.supportedFeatures.controls) return commands.copy(commands = emptyList())
        val deviceStateImpl = device.state as? DeviceStateImpl
            ?: return commands.copy(commands = emptyList())

        return when {
            // In valet mode only "valet" and "call" keys are kept, so a list with one of each
            // counts 2 and excludes the commands step.
            deviceStateImpl.mode == Mode.VALET -> {
                val list = commands.commands.filter { it.key == "valet" || it.key == "call" }
                commands.copy(commands = list)
            }
            deviceStateImpl.mode == Mode.HIJACK -> {
                // In hijack mode a single key is kept: "call" when hijackOffRestricted is set,
                // otherwise "hijack".
                if (device.supportedFeatures.hijackOffRestricted) {
                    val list = commands.commands.filter { it.key == "call" }
                    commands.copy(commands = list)
                } else {
                    commands.copy(commands = commands.commands.filter { it.key == "hijack" })
                }
            }
            else -> {
                val filtered = commands.commands.filter {
                    // Unnamed commands are dropped unless they have a fixed position.
                    it.position is FixedPosition || it.name.isNotEmpty()
                }
                val sorted = filtered.sortCommandsByFixedPosition()
                commands.copy(commands = sorted)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun getTargetInfo() {
        // Does nothing when the current step is null or is not an ItemSpotlightStepImpl.
        val step = currentStepInternal.value as? ItemSpotlightStepImpl ?: return

        add(
            ID_GET_TARGET_INFO,
            spotlightTargetAnchorManager.getTargetInfo(step)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        // Publishes the resolved target of the step to start.
                        startInternal.setDistinctValue(it)
                    },
                    {
                        SLog.e(TAG, "[getTargetInfo] failed: %s", it)
                    }
                )
        )
    }

    /**
     * Both clicks only forward to the interactor; this view model reacts only to what
     * observeSpotlightScreen emits afterwards.
     */
    override fun onNextClick() = spotlightInteractor.next()

    override fun onSkipClick() = spotlightInteractor.skip()
}
