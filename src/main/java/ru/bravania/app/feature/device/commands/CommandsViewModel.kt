package ru.bravania.app.feature.device.commands

import androidx.lifecycle.MutableLiveData
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.FixedPosition
import ru.bravania.sdk.cmd.domain.model.UrlImpl
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceState
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected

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
 * Used when no commands are available: an empty list with commands disabled.
 */
internal fun fallbackItems(device: Device): ItemsCmd =
    ItemsCmd(device.id, device.shared == Shared.TRUE, emptyList(), false, EMPTY)

internal val State.distinctCommands: DistinctCommands?
    get() = device?.let { DistinctCommands(it.id, it.status, it.mode) }

internal val State.isHijackOffRestricted: Boolean
    get() = device?.supportedFeatures?.hijackOffRestricted ?: false

internal val State.deviceMode: Mode?
    get() = device?.mode

/**
 * Members win over extensions, so this reads the selected state's own device; other states have
 * none.
 */
internal val State.device: Device?
    get() = if (this is StateSelected) device else null

internal val Device.mode: Mode?
    get() = (state as? DeviceStateImpl)?.mode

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
                fixedPosition = cmd.position is FixedPosition,
                url = (cmd.url as? UrlImpl)?.url ?: EMPTY,
                touchProtectionNeeded = cmd.touchProtectionNeeded,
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
    // Non-selected states are logged through their own toString.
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
    // Ascending order matters: each insert shifts only later slots, so lower fixed positions keep
    // their index.
    val fixed = filter { it.position is FixedPosition }
        .sortedBy { (it.position as FixedPosition).position }
    val result = ArrayList(this)
    // Removal uses equality, so duplicates of a fixed command are also removed.
    result.removeAll(fixed.toSet())
    for (cmd in fixed) {
        var position = (cmd.position as FixedPosition).position
        // True only when position exceeds size. With size 3 (lastIndex 2), position 7 gives 5 > 1,
        // so it becomes 3 and is appended.
        if (position - result.lastIndex > 1) {
            position = result.size
        }
        // A negative position makes add throw.
        result.add(position, cmd)
    }
    return result
}

internal fun MutableLiveData<ItemsCmd>.update(enabled: Boolean, ongoing: Boolean) {
    // With no value yet, the value stays null.
    value = value?.let { itemsCmd ->
        itemsCmd.copy(items = itemsCmd.items.map {
            // Restricted controls stay disabled even when enabling is requested.
            it.copy(enabled = enabled && itemsCmd.commandsEnabled, ongoing = ongoing)
        })
    }
}

internal fun MutableLiveData<ItemsCmd>.setOngoing(cmdKey: String) {
    value = value?.let { itemsCmd ->
        itemsCmd.copy(items = itemsCmd.items.map {
            if (it.key == cmdKey) {
                // The ongoing command is enabled even if the commands are restricted.
                it.copy(enabled = true, ongoing = true)
            } else {
                it.copy(enabled = false, ongoing = false)
            }
        })
    }
}

internal fun MutableLiveData<ItemsCmd>.disableExcept(position: Int) {
    value = value?.let { itemsCmd ->
        itemsCmd.copy(items = itemsCmd.items.mapIndexed { index, item ->
            if (index != position) item.copy(enabled = false, ongoing = false) else item
        })
    }
}

/**
 * Returns null when there is no value or the position is out of range.
 */
internal fun MutableLiveData<ItemsCmd>.getCommandName(position: Int): String? =
    value?.items?.getOrNull(position)?.name
