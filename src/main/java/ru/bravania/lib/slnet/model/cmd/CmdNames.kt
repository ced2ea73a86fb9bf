package ru.bravania.lib.slnet.model.cmd

/**
 * Command titles by command key, read by SlnetCmdNamesAdapter.
 */
data class CmdNames(
    val url: String?,
    val commands: Map<String, String>
)
