/*
 * Routes each SlnetSharingService call to demo or origin by provider.isDemoEnabled, read per call.
 * The constructor takes demo before origin, the reverse of the sibling selectors, so positional
 * arguments must follow this order.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetSharingService
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.model.share.ShareDeviceRequest
import ru.bravania.lib.slnet.model.share.ShareDeviceResponse
import ru.bravania.lib.slnet.model.share.UnShareDeviceRequest

class SlnetSharingServiceSelector(
        private val provider: DemoProvider,
        private val demo: SlnetSharingService,
        private val origin: SlnetSharingService
) : SlnetSharingService {

    override fun shareDevice(deviceId: Long, request: ShareDeviceRequest): Single<ShareDeviceResponse> =
            if (provider.isDemoEnabled) demo.shareDevice(deviceId, request) else origin.shareDevice(deviceId, request)

    /**
     * This shares its name with the share call above. Kotlin picks this overload for an
     * UnShareDeviceRequest and forwards it to the delegate's matching overload, still returning
     * ShareDeviceResponse.
     */
    override fun shareDevice(deviceId: Long, request: UnShareDeviceRequest): Single<ShareDeviceResponse> =
            if (provider.isDemoEnabled) demo.shareDevice(deviceId, request) else origin.shareDevice(deviceId, request)

    override fun getUsersWithSharedDevice(deviceId: Long): Single<ShareDeviceResponse> =
            if (provider.isDemoEnabled) demo.getUsersWithSharedDevice(deviceId) else origin.getUsersWithSharedDevice(deviceId)

    /**
     * Returns Completable, so only completion or error reaches the caller.
     */
    override fun detachSharedDevice(deviceId: Long): Completable =
            if (provider.isDemoEnabled) demo.detachSharedDevice(deviceId) else origin.detachSharedDevice(deviceId)
}
