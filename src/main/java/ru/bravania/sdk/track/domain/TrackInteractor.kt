/*
 * Loads a device's track between two dates as sections, using the parking limits in TrackSettings,
 * and returns the list directly.
 */
package ru.bravania.sdk.track.domain

import java.util.Date
import ru.bravania.sdk.track.domain.model.Section
import ru.bravania.sdk.track.domain.model.TrackSettings

interface TrackInteractor {

    fun getTrack(deviceId: Long, since: Date, till: Date, trackSettings: TrackSettings): List<Section>
}
