/*
 * Data side of the trunk feature. It has the same operations as TrunkInteractor, except that it
 * lacks getLinkExpiration and names the description write setDescription. The instruction status
 * calls take no device id, so that status is not chosen per device.
 */
package ru.bravania.sdk.trunk.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLink
import ru.bravania.sdk.trunk.domain.model.TrunkInstruction
import ru.bravania.sdk.trunk.domain.model.TrunkLink

interface TrunkRepository {
    fun setDescription(deviceId: Long, description: String): Completable
    fun getDescription(deviceId: Long): Single<String>
    fun setInstructionStatus(status: TrunkInstruction): Completable
    fun getInstructionStatus(): Single<TrunkInstruction>
    fun generateLink(deviceId: Long, trunkLink: TrunkLink): Single<ItemTrunkLink>
    fun getExistingLink(deviceId: Long): Single<ItemTrunkLink>
    fun deleteLink(deviceId: Long): Completable

    /**
     * The link last received for the device, or an empty one when it has expired.
     */
    fun getTrunkLinkLocal(deviceId: Long): Single<ItemTrunkLink>
}
