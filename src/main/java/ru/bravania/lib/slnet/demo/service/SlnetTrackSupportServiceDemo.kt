/*
 * Serves track slices and tracks for the demo by forwarding each request, with its device id, to
 * the SlnetDataHolder.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single

import javax.inject.Inject

import ru.bravania.lib.slnet.api.SlnetTrackSupportService
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.model.tracksupport.GetSlicesResponse
import ru.bravania.lib.slnet.model.tracksupport.GetTracksResponse
import ru.bravania.lib.slnet.model.tracksupport.SlicesData
import ru.bravania.lib.slnet.model.tracksupport.TrackData

/**
 * Демо реализация сервиса работы с маршрутами
 */
class SlnetTrackSupportServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetTrackSupportService {

    /**
     * The holder is consulted only on subscription, and again on every resubscription. Anything it
     * throws becomes the Single's error.
     */
    override fun obtainSlices(
        deviceId: Long,
        slicesData: SlicesData
    ): Single<GetSlicesResponse> =
        Single.fromCallable { dataHolder.obtainSlices(deviceId, slicesData) }

    /**
     * Uses the same deferral as obtainSlices, and the request object goes to the holder as is.
     */
    override fun obtainTracks(
        deviceId: Long,
        request: TrackData
    ): Single<GetTracksResponse> =
        Single.fromCallable { dataHolder.obtainTracks(deviceId, request) }
}
