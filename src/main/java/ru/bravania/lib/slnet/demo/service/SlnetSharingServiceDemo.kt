/*
 * Implements the Retrofit sharing interface for demo mode with a Completable and Singles that fail
 * on subscription, so callers receive the demo refusal through onError like any failed request.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.api.SlnetSharingService
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.model.share.ShareDeviceRequest
import ru.bravania.lib.slnet.model.share.ShareDeviceResponse
import ru.bravania.lib.slnet.model.share.UnShareDeviceRequest

/**
 * Demo devices cannot be shared: every call ends in SlnetDemoException on subscription.
 */
class SlnetSharingServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetSharingService {

    override fun shareDevice(deviceId: Long, request: ShareDeviceRequest): Single<ShareDeviceResponse> =
        Single.fromCallable { throw SlnetDemoException("SlnetSharingService.shareDevice not supported") }

    /**
     * The revoke overload reports the same message as the grant overload, so the error alone does
     * not tell which one was called.
     */
    override fun shareDevice(deviceId: Long, request: UnShareDeviceRequest): Single<ShareDeviceResponse> =
        Single.fromCallable { throw SlnetDemoException("SlnetSharingService.shareDevice not supported") }

    override fun getUsersWithSharedDevice(deviceId: Long): Single<ShareDeviceResponse> =
        Single.fromCallable { throw SlnetDemoException("SlnetSharingService.getUsersWithSharedDevice not supported") }

    /**
     * Completable.fromCallable also holds the throw until subscription, so the Completable never
     * completes in demo mode.
     */
    override fun detachSharedDevice(deviceId: Long): Completable =
        Completable.fromCallable { throw SlnetDemoException("SlnetSharingService.detachSharedDevice not supported") }
}
