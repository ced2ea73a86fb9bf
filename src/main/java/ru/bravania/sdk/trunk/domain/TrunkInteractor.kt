/*
 * Trunk operations per device: a description, an instruction status that takes no device id, and a
 * link that can be generated, fetched, deleted or read as last received. Every method returns an
 * Rx type except getLinkExpiration, which returns its value directly.
 */
package ru.bravania.sdk.trunk.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLink
import ru.bravania.sdk.trunk.domain.model.TrunkInstruction
import ru.bravania.sdk.trunk.domain.model.TrunkLink
import ru.bravania.sdk.trunk.domain.model.TrunkLinkExpiration

interface TrunkInteractor {
    fun saveDescription(deviceId: Long, description: String): Completable
    fun getDescription(deviceId: Long): Single<String>
    fun setInstructionStatus(status: TrunkInstruction): Completable
    fun getInstructionStatus(): Single<TrunkInstruction>
    fun generateLink(deviceId: Long, trunkLink: TrunkLink): Single<ItemTrunkLink>
    fun getExistingLink(deviceId: Long): Single<ItemTrunkLink>
    fun deleteLink(deviceId: Long): Completable

    /**
     * From now to thirty days ahead.
     */
    fun getLinkExpiration(): TrunkLinkExpiration
    fun getTrunkLinkLocal(deviceId: Long): Single<ItemTrunkLink>
}
