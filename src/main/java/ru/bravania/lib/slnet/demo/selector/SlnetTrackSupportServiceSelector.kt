/*
 * Chooses, per call, between the demo and the origin SlnetTrackSupportService by reading
 * provider.isDemoEnabled, then hands slicesData or the TrackData request unchanged to that one
 * delegate and returns its result; the other delegate is not called.
 */
package ru.bravania.lib.slnet.demo.selector

import ru.bravania.lib.slnet.api.SlnetTrackSupportService
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.model.tracksupport.SlicesData
import ru.bravania.lib.slnet.model.tracksupport.TrackData

internal class SlnetTrackSupportServiceSelector(
    private val provider: DemoProvider,
    private val origin: SlnetTrackSupportService,
    private val demo: SlnetTrackSupportService
) : SlnetTrackSupportService {
    override fun obtainSlices(deviceId: Long, slicesData: SlicesData) =
        if (provider.isDemoEnabled) demo.obtainSlices(deviceId, slicesData) else origin.obtainSlices(deviceId, slicesData)

    override fun obtainTracks(deviceId: Long, request: TrackData) =
        if (provider.isDemoEnabled) demo.obtainTracks(deviceId, request) else origin.obtainTracks(deviceId, request)
}
