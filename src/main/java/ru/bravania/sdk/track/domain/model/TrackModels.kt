package ru.bravania.sdk.track.domain.model

data class SliceDescription(val id: Long, val version: Int)

/**
 * Shortest parkings to report, as the server takes them.
 */
data class TrackSettings(val shortParking: Int, val longParking: Int)

/**
 * A part of the track that belongs to one slice.
 */
data class Section(val slice: SliceDescription)
