package ru.bravania.lib.slnet.model.track

import com.google.gson.annotations.SerializedName

data class TrackSlice(
    val id: Long?,
    val version: Int?,
    val type: Slice.Type?,
    val way: List<Node>?
) : Slice()

data class StopSlice(
    val id: Long?,
    val version: Int?,
    val type: Slice.Type?,
    val node: Node?,
    val waitingTime: Int?
) : Slice()

data class NoSignalSlice(
    val id: Long?,
    val version: Int?,
    val type: Slice.Type?,
    val start: Node?,
    val finish: Node?
) : Slice()

/**
 * A slice of a type this client does not draw.
 */
data class UnsupportedSlice(
    val id: Long?,
    val version: Int?,
    val type: Slice.Type?,
    val node: Node?
) : Slice()

/**
 * A slice known to the client, by id and version.
 */
data class SliceInfo(
    @SerializedName("id") val id: Long?,
    @SerializedName("version") val version: Int?
)

/**
 * Asks for the slices between since and till (epoch seconds). Stops shorter than shortParking
 * seconds are not slices; those longer than longParking are long stops.
 */
data class SlicesRequest(
    @SerializedName("since") val since: Long,
    @SerializedName("till") val till: Long,
    @SerializedName("short_parking") val shortParking: Int?,
    @SerializedName("long_parking") val longParking: Int?,
    @SerializedName("slices") val slicesInfo: List<SliceInfo>,
    @SerializedName("tails") val tails: String
)

data class InputSlice(
    @SerializedName("slice") val slice: String,
    @SerializedName("version") val version: Int?,
    @SerializedName("index") val index: Int
)

data class TracksRequest(
    @SerializedName("slices") val slices: List<InputSlice>
)
