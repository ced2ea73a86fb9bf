/*
 * Turns a received command set into a finished widget item. The captured item is copied with a
 * recomputed controls flag and a command list, and the copy completes the emitter. Filtering and
 * mapping are delegated to the engine.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleEmitter
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.ItemCommand

/**
 * [SingleEmitter] с параметром [DeviceWidgetItem], для которого подписываемся на команды этого устройства
 */
internal class ObserveCommandsHandler(
    private val emitter: SingleEmitter<DeviceWidgetItem>,
    private val item: DeviceWidgetItem,
    private val impl: WidgetSyncEngineImpl
) : (Commands) -> Unit {
    override fun invoke(commands: Commands) {
        // hasControls stays true only if the item already had controls and the command set is
        // non-empty; for example, true with zero commands gives false. Commands are filtered
        // first, then each is mapped to an ItemCommand and given URLs, with the full command set
        // passed in.
        emitter.onSuccess(item.copy(
            hasControls = commands.commands.isNotEmpty() and item.hasControls,
            cmdList = commands.filterAllowedCommands()
                .map { command -> command.mapToItemCommand() }
                .map { command -> command.mapCmdListWithUrls(commands) }
        ))
    }

    /**
     * These extension wrappers forward directly to the engine and keep the pipeline above
     * readable.
     */
    private fun Commands.filterAllowedCommands() =
        impl.filterAllowedCommands(this)

    private fun Cmd.mapToItemCommand() =
        impl.mapToItemCommand(this)

    private fun ItemCommand.mapCmdListWithUrls(commands: Commands) =
        impl.mapCmdListWithUrls(this, commands)

}
