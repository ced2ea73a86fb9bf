package ru.bravania.lib.slnet.model.cmd

/**
 * State of a posted command, read from its numeric code by CmdStatusMapper.
 */
sealed class CmdStatus {

    object InProgress : CmdStatus()

    object Completed : CmdStatus()

    object DeviceError : CmdStatus()

    object DeviceOffline : CmdStatus()

    object DeviceTimeout : CmdStatus()

    object NoData : CmdStatus()

    data class Unexpected(val value: Int) : CmdStatus()
}
