/*
 * Trunk link calls for a device as the library exposes them; SlnetTrunkServiceImpl forwards each
 * one to the Retrofit interface of the same name.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.model.trunk.TrunkLinkRequest
import ru.bravania.lib.slnet.model.trunk.TrunkLinkResponse

/**
 * Links that open the trunk of a device.
 */
interface SlnetTrunkService {

    fun generateLink(deviceId: Long, trunkLinkRequest: TrunkLinkRequest): Single<TrunkLinkResponse>

    fun getExistingLink(deviceId: Long): Single<TrunkLinkResponse>

    fun deleteLink(deviceId: Long): Completable
}
