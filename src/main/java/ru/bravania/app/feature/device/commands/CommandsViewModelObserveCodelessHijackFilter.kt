/*
 * Overwrites the shared ObjectRef with a copy of the incoming Commands that keeps only entries
 * keyed "arm_stop", leaving none if that key is absent.
 */
package ru.bravania.app.feature.device.commands

import kotlin.jvm.internal.Ref
import ru.bravania.sdk.cmd.domain.model.Commands

private class CommandsViewModelObserveCodelessHijackFilter(
    private val cmd: Ref.ObjectRef<Commands>
) : (Commands) -> Unit {

    override fun invoke(source: Commands) {
        cmd.element = source.copy(
            commands = source.commands.filter { it.key == "arm_stop" }
        )
    }
}
