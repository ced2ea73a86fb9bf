package ru.bravania.app.inapppopup.spotlight.vm

import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.FixedPosition

private const val TAG = "DeviceSpotlightViewModel"

private const val COMMANDS_COUNT_TO_SHOW_SPOTLIGHT = 3

/*
spotlight observe step ids
 */

private const val ID_DEVICE = 1
private const val ID_GET_COMMANDS_COUNT = 2
private const val ID_OBSERVE_STEP = 3
private const val ID_GET_TARGET_INFO = 4
private const val ID_GET_CONTACTS = 5

/**
 * Puts commands with a fixed position at that index, in ascending order of position;
 * a position too far past the end of the list places the command at the end.
 */
internal fun List<Cmd>.sortCommandsByFixedPosition(): List<Cmd> {
    val fixedCommands = filter { it.position is FixedPosition }
        .sortedBy { (it.position as FixedPosition).position }
    val result = ArrayList(this)
    // Fixed commands are taken out first, so each insertion index counts only commands already in
    // place.
    result.removeAll(fixedCommands.toSet())
    fixedCommands.forEach { cmd ->
        var index = (cmd.position as FixedPosition).position
        // Only a position past the size is clamped: with 3 commands left, position 7 becomes 3,
        // while position 3 appends as is.
        if (index - result.lastIndex > 1) {
            index = result.size
        }
        result.add(index, cmd)
    }
    return result
}
