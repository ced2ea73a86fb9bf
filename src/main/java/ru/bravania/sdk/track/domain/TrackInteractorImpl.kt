/*
 * Builds a device's track for a time range in two steps: the repository reports slice
 * descriptions, and each emitted batch of descriptions is loaded into sections that are gathered
 * into one list. The calling thread waits on both streams, so the method returns only after every
 * load has finished.
 */
package ru.bravania.sdk.track.domain

import io.reactivex.Scheduler
import java.util.Date
import ru.bravania.sdk.track.domain.model.Section
import ru.bravania.sdk.track.domain.model.TrackSettings

class TrackInteractorImpl constructor(private val repository: TrackRepository
                                      , private val scheduler: Scheduler
) : TrackInteractor {

    override fun getTrack(deviceId: Long,
                          since: Date,
                          till: Date,
                          trackSettings: TrackSettings): List<Section> {
        var list = emptyList<Section>().toMutableList()

        val getSlicesSingle = repository.getSlices(deviceId = deviceId
            , since = since
            , till = till
            , trackSettings = trackSettings)

        // Sections are appended in emission order, and an error from either stream is rethrown to
        // the caller.
        getSlicesSingle.blockingForEach { slicesDescriptions ->
            val track = repository.getTrack(deviceId, slicesDescriptions)
            track.blockingForEach {
                list.addAll(it)
            }
        }

        return list
    }
}
