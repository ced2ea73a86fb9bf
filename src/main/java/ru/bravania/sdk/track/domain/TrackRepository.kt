/*
 * Loads a track in two steps: first the slice descriptions for a device and time range, then the
 * sections of the chosen slices, each as a Flowable.
 */
package ru.bravania.sdk.track.domain

import io.reactivex.Flowable
import java.util.Date
import ru.bravania.sdk.track.domain.model.Section
import ru.bravania.sdk.track.domain.model.SliceDescription
import ru.bravania.sdk.track.domain.model.TrackSettings

interface TrackRepository {

    fun getSlices(deviceId: Long, since: Date, till: Date, trackSettings: TrackSettings): Flowable<List<SliceDescription>>

    fun getTrack(deviceId: Long, slices: List<SliceDescription>): Flowable<Collection<Section>>
}
