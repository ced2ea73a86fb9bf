/*
 * Exposes trunk link calls by forwarding each one unchanged to the internal Retrofit interface.
 * That interface is named in full because it shares the simple name SlnetTrunkService with the api
 * interface implemented here.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetTrunkService
import ru.bravania.lib.slnet.model.trunk.TrunkLinkRequest
import ru.bravania.lib.slnet.model.trunk.TrunkLinkResponse

internal class SlnetTrunkServiceImpl(
    private val delegate: ru.bravania.lib.slnet.internal.SlnetTrunkService
) : SlnetTrunkService {

    override fun generateLink(deviceId: Long, trunkLinkRequest: TrunkLinkRequest): Single<TrunkLinkResponse> =
        delegate.generateLink(deviceId, trunkLinkRequest)

    override fun getExistingLink(deviceId: Long): Single<TrunkLinkResponse> = delegate.getExistingLink(deviceId)

    override fun deleteLink(deviceId: Long): Completable = delegate.deleteLink(deviceId)
}
