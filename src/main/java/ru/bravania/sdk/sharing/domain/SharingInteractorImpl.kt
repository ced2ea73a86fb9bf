/*
 * Implements the interactor by forwarding every call to SharingRepository with the same arguments
 * and adds no logic of its own. Scheduling, logging and error mapping all come from the
 * repository, so behaviour changes belong there unless new domain rules are added here.
 */
package ru.bravania.sdk.sharing.domain

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.sdk.sharing.domain.model.SharedDevice
import ru.bravania.sdk.sharing.domain.model.Sharing
import ru.bravania.sdk.sharing.domain.model.Unsharing

/**
 * SharingInteractorImpl
 *
 * Реализация доменного слоя логики расшаривания.
 */
class SharingInteractorImpl(
    private val repository: SharingRepository
): SharingInteractor {

    override fun shareDevice(deviceId: Long, sharing: Sharing): Completable =
        repository.shareDevice(deviceId = deviceId, sharing = sharing)

    override fun getUsersWithSharedDevice(deviceId: Long): Single<SharedDevice> =
        repository.getUsersWithSharedDevice(deviceId = deviceId)

    override fun unshareDevice(deviceId: Long, unsharing: Unsharing): Completable =
        repository.unshareDevice(deviceId = deviceId, unsharing = unsharing)

    override fun detachSharedDevice(deviceId: Long): Completable =
        repository.detachSharedDevice(deviceId = deviceId)
}
