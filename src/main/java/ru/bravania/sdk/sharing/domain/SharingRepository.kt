/*
 * Data-layer contract that SharingInteractorImpl forwards to; SharingRepositoryImpl implements it
 * over SlnetClient. Operations return a Completable, or a Single of SharedDevice for the list of
 * users.
 */
package ru.bravania.sdk.sharing.domain

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.sdk.sharing.domain.model.SharedDevice
import ru.bravania.sdk.sharing.domain.model.Sharing
import ru.bravania.sdk.sharing.domain.model.Unsharing

/**
 * SharingRepository.
 *
 * Интерфейс репозитория расшаривания.
 */
interface SharingRepository {

    fun shareDevice(deviceId: Long, sharing: Sharing): Completable
    fun getUsersWithSharedDevice(deviceId: Long): Single<SharedDevice>
    fun unshareDevice(deviceId: Long, unsharing: Unsharing): Completable
    fun detachSharedDevice(deviceId: Long): Completable
}
