/*
 * Implements SlnetCmdService by forwarding every call, with the same arguments, to demo when
 * provider.isDemoEnabled is true and to origin otherwise. The flag is read anew on each call. If
 * it changes between posting a command and polling its state, those two calls can reach different
 * delegates.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.internal.SlnetCmdService
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdLibraryResponse
import ru.bravania.lib.slnet.model.cmd.CmdNames
import ru.bravania.lib.slnet.model.cmd.CmdState

class SlnetCmdServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlnetCmdService,
        private val demo: SlnetCmdService
) : SlnetCmdService {

    /**
     * The delegate is fixed when postCmd runs, not when the returned Single is subscribed.
     */
    override fun postCmd(deviceId: Long, input: CmdInput): Single<CmdState> =
            if (provider.isDemoEnabled) demo.postCmd(deviceId, input) else origin.postCmd(deviceId, input)

    override fun getCmdState(deviceId: Long, cmdId: String): Single<CmdState> =
            if (provider.isDemoEnabled) demo.getCmdState(deviceId, cmdId) else origin.getCmdState(deviceId, cmdId)

    override fun getCmdNames(deviceId: Long): Single<CmdNames> =
            if (provider.isDemoEnabled) demo.getCmdNames(deviceId) else origin.getCmdNames(deviceId)

    override fun getCmdLibrary(deviceId: Long): Single<CmdLibraryResponse> =
            if (provider.isDemoEnabled) demo.getCmdLibrary(deviceId) else origin.getCmdLibrary(deviceId)
}
