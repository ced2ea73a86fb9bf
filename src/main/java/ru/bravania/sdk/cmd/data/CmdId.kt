package ru.bravania.sdk.cmd.data

/**
 * Key of a command of one device; its string form names the stored timestamp.
 */
data class CmdId(val deviceId: Long, val cmdKey: String)
