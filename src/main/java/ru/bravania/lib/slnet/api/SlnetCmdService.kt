/*
 * Declares the command calls for one device at a time: posting a command, polling its state by
 * command id, and reading names, the library and the button order. Every call takes the device id
 * first.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdLibraryResponse
import ru.bravania.lib.slnet.model.cmd.CmdNames
import ru.bravania.lib.slnet.model.cmd.CmdOrder
import ru.bravania.lib.slnet.model.cmd.CmdState

interface SlnetCmdService {

    fun postCmd(deviceId: Long, input: CmdInput): Single<CmdState>

    fun getCmdState(deviceId: Long, cmdId: String): Single<CmdState>

    fun getCmdNames(deviceId: Long): Single<CmdNames>

    fun getCmdLibrary(deviceId: Long): Single<CmdLibraryResponse>

    /**
     * The order of the command buttons, kept in the device storage.
     */
    fun getCmdOrder(deviceId: Long): Single<CmdOrder>

    /**
     * Completable, so only success or failure comes back.
     */
    fun setCmdOrder(deviceId: Long, order: CmdOrder): Completable
}
