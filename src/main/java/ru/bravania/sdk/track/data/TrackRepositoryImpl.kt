/*
 * Loads track slices and tracks for a device by combining slice descriptions held by TrackDAO with
 * calls to SlnetTrackService. getSlices first reads the stored slices for the range. It then
 * builds a SlicesRequest from them and the track settings, and sends it to the service. The data
 * flows DAO, then request builder, then service. getTrack pairs the DAO section lookup with a
 * tracks request. Private extension helpers convert SliceDescription lists to the service types
 * SliceInfo and InputSlice.
 */
package ru.bravania.sdk.track.data

import io.reactivex.Flowable
import io.reactivex.Scheduler

import java.util.Date
import java.util.concurrent.TimeUnit

import ru.bravania.lib.slnet.api.SlnetTrackService
import ru.bravania.lib.slnet.model.track.InputSlice
import ru.bravania.lib.slnet.model.track.SliceInfo
import ru.bravania.lib.slnet.model.track.SlicesRequest
import ru.bravania.lib.slnet.model.track.TracksRequest
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.sdk.track.domain.TrackRepository
import ru.bravania.sdk.track.domain.model.Section
import ru.bravania.sdk.track.domain.model.SliceDescription
import ru.bravania.sdk.track.domain.model.TrackSettings

internal class TrackRepositoryImpl(
        private val trackDao: TrackDAO,
        val trackService: SlnetTrackService,
        private val scheduler: Scheduler
) : TrackRepository {

    override fun getSlices(deviceId: Long, since: Date, till: Date, trackSettings: TrackSettings): Flowable<List<SliceDescription>> {
        return createFlowable {
            // Both blockingGet calls block the thread running this body. The DAO read must finish
            // first, because its slices are embedded in the request sent to the service.
            trackService.getSlices(deviceId,
                    requestSlices(since, till, trackSettings, trackDao.getSlices(since, till).blockingGet()))
                    .blockingGet().slicesInfo
        }
    }

    override fun getTrack(deviceId: Long, slices: List<SliceDescription>): Flowable<Collection<Section>> {
        //TODO()  rethrow?
        return createFlowable {
            // doOnError runs the tracks request only as a side effect when the DAO lookup fails,
            // and does not replace that failure.
            trackDao.getSections(slices).doOnError {
                trackService.getTracks(deviceId, TracksRequest(
                        slices.toInputSliceList()
                ))
            }
        }
    }

    /**
     * The Date bounds are converted from milliseconds to whole seconds by truncation, so
     * since.time 1500 gives since = 1.
     */
    private fun requestSlices(since: Date, till: Date, trackSettings: TrackSettings, slices: List<SliceDescription>): SlicesRequest {
        return SlicesRequest(
                since = TimeUnit.MILLISECONDS.toSeconds(since.time),
                till = TimeUnit.MILLISECONDS.toSeconds(till.time),
                shortParking = trackSettings.shortParking,
                longParking = trackSettings.longParking,
                slicesInfo = slices.toSlicesList(),
                tails = "off" //TODO() trackSetting
        )
    }

    /**
     * Produces SliceInfo items in source order, copying only id and version. An empty input gives
     * an empty list.
     */
    private fun List<SliceDescription>.toSlicesList(): List<SliceInfo> {
        return emptyList<SliceInfo>().toMutableList().apply {
            this@toSlicesList.forEach {
                this.add(SliceInfo(
                        id = it.id,
                        version = it.version
                ))
            }
        }
    }

    /**
     * Each slice becomes an InputSlice with its id as a string and index fixed at -1. For example,
     * id 42 with version 3 becomes slice "42", version 3, index -1.
     */
    private fun List<SliceDescription>.toInputSliceList(): List<InputSlice> {
        return emptyList<InputSlice>().toMutableList().apply {
            this@toInputSliceList.forEach {
                this.add(InputSlice(
                        slice = it.id.toString(),
                        version = it.version,
                        index = -1
                ))

            }
        }


    }

}
