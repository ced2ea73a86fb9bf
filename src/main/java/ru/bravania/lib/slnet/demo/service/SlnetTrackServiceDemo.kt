/*
 * Makes the v2 track calls fail in demo mode: each Single throws SlnetDemoException inside
 * fromCallable, so subscribers get it through onError rather than the caller getting it when the
 * method is called.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.api.SlnetTrackService
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.model.track.SlicesRequest
import ru.bravania.lib.slnet.model.track.SlicesResponse
import ru.bravania.lib.slnet.model.track.TracksRequest
import ru.bravania.lib.slnet.model.track.TracksResponse

/**
 * Demo tracks come through SlnetTrackSupportService; this service fails with SlnetDemoException
 * on subscription.
 */
class SlnetTrackServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetTrackService {

    /**
     * Neither argument is read, so every device id and request give the same error.
     */
    override fun getSlices(deviceId: Long, request: SlicesRequest): Single<SlicesResponse> =
        Single.fromCallable { throw SlnetDemoException("SlnetTrackService.getSlices not supported") }

    /**
     * Tracks fail the same way, with the method name in the message.
     */
    override fun getTracks(deviceId: Long, request: TracksRequest): Single<TracksResponse> =
        Single.fromCallable { throw SlnetDemoException("SlnetTrackService.getTracks not supported") }
}
