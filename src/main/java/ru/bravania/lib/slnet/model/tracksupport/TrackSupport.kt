package ru.bravania.lib.slnet.model.tracksupport

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * A slice with the version held locally and the one the server has; -1 when there is none.
 */
data class SliceInfo(
    @SerializedName("id") val id: Long?,
    @SerializedName("local_version") val localVersion: Int?,
    @SerializedName("remote_version") val remoteVersion: Int?
)

/**
 * Asks for the slices between the dates; the server answers what changed against [slices].
 */
data class SlicesData(
    @SerializedName("begin") val beginDate: Date?,
    @SerializedName("end") val endDate: Date?,
    @SerializedName("slices") val slices: List<SliceSupport>
)

/**
 * Asks for the nodes of the slices.
 */
class TrackData(
    @SerializedName("slices") val slices: Array<SliceInfo>
) {
    override fun equals(other: Any?): Boolean = other is TrackData && slices.contentEquals(other.slices)

    override fun hashCode(): Int = slices.contentHashCode()

    override fun toString(): String = "TrackData(slices=${slices.contentToString()})"
}

data class GetSlicesResponse(
    @SerializedName("slices") val slices: List<SliceSupport> = emptyList()
) : SlnetResponse()

data class GetTracksResponse(
    @SerializedName("slices") val slices: List<SliceSupport> = emptyList()
) : SlnetResponse()
