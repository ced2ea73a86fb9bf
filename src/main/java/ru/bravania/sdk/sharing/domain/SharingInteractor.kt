/*
 * Domain contract for sharing a device, listing who holds access, withdrawing access and detaching
 * a shared device. Each operation returns an Rx Completable, or a Single of SharedDevice for the
 * listing.
 */
package ru.bravania.sdk.sharing.domain

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.sdk.sharing.domain.model.SharedDevice
import ru.bravania.sdk.sharing.domain.model.Sharing
import ru.bravania.sdk.sharing.domain.model.Unsharing

/**
 * SharingInteractor
 *
 * Интерфейс доменного слоя логики расшаривания.
 */
interface SharingInteractor {

    fun shareDevice(deviceId: Long, sharing: Sharing): Completable
    fun getUsersWithSharedDevice(deviceId: Long): Single<SharedDevice>
    fun unshareDevice(deviceId: Long, unsharing: Unsharing): Completable
    fun detachSharedDevice(deviceId: Long): Completable
}
