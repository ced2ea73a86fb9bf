/*
 * Implements the internal Retrofit trunk interface, the one SlnetTrunkServiceImpl forwards to,
 * rather than the api one. Every call holds a SlnetDemoException until subscription.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.internal.SlnetTrunkService
import ru.bravania.lib.slnet.model.trunk.TrunkLinkRequest
import ru.bravania.lib.slnet.model.trunk.TrunkLinkResponse

/**
 * Demo devices have no trunk links: every call ends in SlnetDemoException on subscription.
 */
class SlnetTrunkServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetTrunkService {

    /**
     * The device id and link request are not read.
     */
    override fun generateLink(deviceId: Long, trunkLinkRequest: TrunkLinkRequest): Single<TrunkLinkResponse> =
        Single.fromCallable { throw SlnetDemoException("SlnetTrunkService.generateLink not supported") }

    override fun getExistingLink(deviceId: Long): Single<TrunkLinkResponse> =
        Single.fromCallable { throw SlnetDemoException("SlnetTrunkService.getExistingLink not supported") }

    /**
     * deleteLink fails too, so a demo caller never sees the Completable complete.
     */
    override fun deleteLink(deviceId: Long): Completable =
        Completable.fromCallable { throw SlnetDemoException("SlnetTrunkService.deleteLink not supported") }
}
