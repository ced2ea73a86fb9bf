package ru.bravania.app.feature.widgetconfig.commands.dialog

/**
 * Told which row of the command list was picked.
 */
interface CmdSelectListener {

    fun onCmdSelected(cmdItem: CommandItem)
}
