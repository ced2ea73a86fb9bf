/*
 * Converts numeric command status codes to CmdStatus values and back. Codes 1 through 6 map to
 * fixed statuses. Any other code is wrapped in Unexpected, and mapToValue returns the value
 * Unexpected holds, so an unknown code is kept rather than lost.
 */
package ru.bravania.lib.slnet.model

import ru.bravania.lib.slnet.model.cmd.CmdStatus
import ru.bravania.lib.slnet.model.cmd.CmdStatus.Completed
import ru.bravania.lib.slnet.model.cmd.CmdStatus.DeviceError
import ru.bravania.lib.slnet.model.cmd.CmdStatus.DeviceOffline
import ru.bravania.lib.slnet.model.cmd.CmdStatus.DeviceTimeout
import ru.bravania.lib.slnet.model.cmd.CmdStatus.InProgress
import ru.bravania.lib.slnet.model.cmd.CmdStatus.NoData
import ru.bravania.lib.slnet.model.cmd.CmdStatus.Unexpected

object CmdStatusMapper {

    private object Values {
        const val IN_PROGRESS = 1
        const val COMPLETED = 2
        const val DEVICE_ERROR = 3
        const val DEVICE_OFFLINE = 4
        const val DEVICE_TIMEOUT = 5
        const val NO_DATA = 6
    }

    /**
     * Handles every int: mapToEnum(2) is Completed, while 0, 7 or -1 each become Unexpected
     * holding that number.
     */
    fun mapToEnum(value: Int): CmdStatus = when (value) {
        Values.IN_PROGRESS -> InProgress
        Values.COMPLETED -> Completed
        Values.DEVICE_ERROR -> DeviceError
        Values.DEVICE_OFFLINE -> DeviceOffline
        Values.DEVICE_TIMEOUT -> DeviceTimeout
        Values.NO_DATA -> NoData
        else -> Unexpected(value)
    }

    /**
     * This when has no else branch, so adding a CmdStatus subtype stops this from compiling until
     * the subtype gets a code here.
     */
    fun mapToValue(status: CmdStatus): Int = when (status) {
        is InProgress -> Values.IN_PROGRESS
        is Completed -> Values.COMPLETED
        is DeviceError -> Values.DEVICE_ERROR
        is DeviceOffline -> Values.DEVICE_OFFLINE
        is DeviceTimeout -> Values.DEVICE_TIMEOUT
        is NoData -> Values.NO_DATA
        is Unexpected -> status.value
    }
}
