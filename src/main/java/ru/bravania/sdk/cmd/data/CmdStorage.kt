/*
 * Reads and writes one Long timestamp per CmdId, with a caller default when none is stored.
 */
package ru.bravania.sdk.cmd.data

interface CmdStorage {

    fun getTimestamp(cmdId: CmdId, defaultValue: Long): Long

    fun putTimestamp(cmdId: CmdId, value: Long): Boolean
}
