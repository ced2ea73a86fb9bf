package ru.bravania.sdk.track.data.db

import io.reactivex.Single
import java.util.Date

interface TrackDao {

    fun getSlices(beginDate: Date, endDate: Date): Single<List<SliceEntity>>
}

/**
 * A stored slice and the time it covers.
 */
data class SliceEntity(
    val id: Long,
    val version: Int,
    val beginDate: Date,
    val endDate: Date
)
