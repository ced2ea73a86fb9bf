/*
 * Answers SlnetCmdService calls from SlnetDataHolder, wrapping each lookup in Single.fromCallable
 * so it runs only on subscription and any exception reaches the subscriber as an error. Posting a
 * command and reading its state both go to the same holder, so any link between them is up to the
 * holder.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.internal.SlnetCmdService
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdLibraryResponse
import ru.bravania.lib.slnet.model.cmd.CmdNames
import ru.bravania.lib.slnet.model.cmd.CmdState

class SlnetCmdServiceDemo @Inject constructor(
        private val dataHolder: SlnetDataHolder
) : SlnetCmdService {

    /**
     * The deviceId and input are passed through unchanged; the result is whatever CmdState the
     * holder builds.
     */
    override fun postCmd(deviceId: Long, input: CmdInput): Single<CmdState> {
        return Single.fromCallable { dataHolder.postCmd(deviceId, input) }
    }

    override fun getCmdState(deviceId: Long, cmdId: String): Single<CmdState> {
        return Single.fromCallable { dataHolder.getCmdState(deviceId, cmdId) }
    }

    /**
     * Command names have no demo data, so every subscription fails with SlnetDemoException.
     */
    override fun getCmdNames(deviceId: Long): Single<CmdNames> {
        return Single.fromCallable { throw SlnetDemoException("SlnetCmdService.getCmdNames not supported") }
    }

    /**
     * The library is looked up per deviceId in the holder.
     */
    override fun getCmdLibrary(deviceId: Long): Single<CmdLibraryResponse> {
        return Single.fromCallable { dataHolder.getCmdLibrary(deviceId) }
    }
}
