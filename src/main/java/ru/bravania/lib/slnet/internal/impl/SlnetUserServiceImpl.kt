/*
 * Exposes the public user operations by forwarding each call to the internal SlnetUserService,
 * adding the current user id. Every method passes a lambda to the invoke operator imported for
 * UserIdStorage, which supplies the id as it. The lambda calls the matching delegate method with
 * that id first and any request data second, and invoke returns a Single.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetUserService
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.internal.invoke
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
 * The public interface and the delegate share the name SlnetUserService, so the delegate's type is
 * written fully qualified to keep the internal interface apart from the one this class implements.
 */
internal class SlnetUserServiceImpl(
    private val delegate: ru.bravania.lib.slnet.internal.SlnetUserService,
    private val userIdStorage: UserIdStorage
) : SlnetUserService {

    /**
     * Only the user id goes to the delegate here; no request data is sent.
     */
    override fun getDevices(): Single<GetDevicesResponse> {
        return userIdStorage { delegate.getDevices(it) }
    }

    /**
     * This and the other state-changing calls return Single<None>, so callers learn only whether
     * the call succeeded and receive no data.
     */
    override fun addBeacon(data: BeaconData): Single<None> {
        return userIdStorage { delegate.addBeacon(it, data) }
    }

    override fun addSigmod(data: SigmodData): Single<None> {
        return userIdStorage { delegate.addSigmod(it, data) }
    }

    override fun addTracker(data: TrackerData): Single<None> {
        return userIdStorage { delegate.addTracker(it, data) }
    }

    override fun deleteDevice(id: DeviceId): Single<None> {
        return userIdStorage { delegate.deleteDevice(it, id) }
    }

    override fun addToken(data: TokenData): Single<None> {
        return userIdStorage { delegate.addToken(it, data) }
    }

    override fun transferDevice(data: TransferDeviceData): Single<None> {
        return userIdStorage { delegate.transferDevice(it, data) }
    }

    override fun addDeviceByActivationCode(data: ActivationCodeData): Single<None> {
        return userIdStorage { delegate.addDeviceByActivationCode(it, data) }
    }

    override fun addDevice(data: DeviceData): Single<None> {
        return userIdStorage { delegate.addDevice(it, data) }
    }

    override fun addHere(data: HereData): Single<None> {
        return userIdStorage { delegate.addHere(it, data) }
    }
}
