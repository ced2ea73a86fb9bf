/*
 * Serves user operations for the demo. Listing devices and adding a token go to the
 * SlnetDataHolder, while every other operation fails with SlnetDemoException.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single

import javax.inject.Inject

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.internal.SlnetUserService
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.user.ActivationCodeData
import ru.bravania.lib.slnet.model.user.BeaconData
import ru.bravania.lib.slnet.model.user.DeviceData
import ru.bravania.lib.slnet.model.user.DeviceId
import ru.bravania.lib.slnet.model.user.GetDevicesResponse
import ru.bravania.lib.slnet.model.user.HereData
import ru.bravania.lib.slnet.model.user.SigmodData
import ru.bravania.lib.slnet.model.user.TokenData
import ru.bravania.lib.slnet.model.user.TrackerData
import ru.bravania.lib.slnet.model.user.TransferDeviceData

/**
 * Демо реализация сервиса пользователя
 */
class SlnetUserServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetUserService {

    /**
     * userId is ignored: every device the holder has is returned as an own device.
     */
    override fun getDevices(userId: Long): Single<GetDevicesResponse> =
        Single.fromCallable {
            // The response fills only the own list of Devices from the holder. Any other
            // parameters of Devices are left at their defaults.
            GetDevicesResponse(
                devices = GetDevicesResponse.Devices(
                    own = dataHolder.getDevices()
                )
            )
        }

    /**
     * Throwing inside fromCallable defers the failure to subscription, where it arrives through
     * onError rather than at the call.
     */
    override fun addBeacon(userId: Long, data: BeaconData): Single<None> =
        Single.fromCallable {
            throw SlnetDemoException("SlnetUserService.addBeacon not supported")
        }

    override fun addSigmod(userId: Long, data: SigmodData): Single<None> =
        Single.fromCallable {
            throw SlnetDemoException("SlnetUserService.addSigmod not supported")
        }

    override fun addTracker(userId: Long, data: TrackerData): Single<None> =
        Single.fromCallable {
            throw SlnetDemoException("SlnetUserService.addTracker not supported")
        }

    /**
     * userId may be null here and in addToken, and it is never read before the exception.
     */
    override fun deleteDevice(userId: Long?, id: DeviceId): Single<None> =
        Single.fromCallable {
            throw SlnetDemoException("SlnetUserService.deleteDevice not supported")
        }

    /**
     * The nullable userId and the token data go to the holder unchanged, and the holder's return
     * value becomes the emitted None.
     */
    override fun addToken(userId: Long?, data: TokenData): Single<None> =
        Single.fromCallable {
            dataHolder.addToken(userId, data)
        }

    override fun transferDevice(userId: Long, data: TransferDeviceData): Single<None> =
        Single.fromCallable {
            throw SlnetDemoException("SlnetUserService.transferDevice not supported")
        }


    /**
     * Unlike the other unsupported operations, this one throws when called, before a Single is
     * returned, so a subscriber's error handler never sees it.
     */
    override fun addDeviceByActivationCode(userId: Long, data: ActivationCodeData): Single<None> =
        throw SlnetDemoException("SlnetUserService.addDeviceByActivationCode not supported")

    /**
     * Fails on subscription for any input, like addBeacon.
     */
    override fun addDevice(userId: Long, data: DeviceData): Single<None> =
        Single.fromCallable {
            throw SlnetDemoException("SlnetUserService.moveDeviceWithoutGsm not supported")
        }

    override fun addHere(userId: Long, data: HereData): Single<None> =
        Single.fromCallable {
            // The data argument is never read, and subscription always ends in an error.
            throw SlnetDemoException("SlnetUserService.addHere not supported")
        }
}
