/*
 * Forwards slice and track queries to the demo or the origin SlnetTrackService, reading
 * provider.isDemoEnabled on each call; arguments and results pass through untouched, so both
 * delegates must keep the same contract for callers.
 */
package ru.bravania.lib.slnet.demo.selector

import ru.bravania.lib.slnet.api.SlnetTrackService
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.model.track.SlicesRequest
import ru.bravania.lib.slnet.model.track.TracksRequest

internal class SlnetTrackServiceSelector(
    private val provider: DemoProvider,
    private val origin: SlnetTrackService,
    private val demo: SlnetTrackService
) : SlnetTrackService {
    override fun getSlices(deviceId: Long, request: SlicesRequest) =
        if (provider.isDemoEnabled) demo.getSlices(deviceId, request) else origin.getSlices(deviceId, request)

    override fun getTracks(deviceId: Long, request: TracksRequest) =
        if (provider.isDemoEnabled) demo.getTracks(deviceId, request) else origin.getTracks(deviceId, request)
}
