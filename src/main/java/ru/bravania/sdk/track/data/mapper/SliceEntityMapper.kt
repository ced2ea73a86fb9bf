/*
 * Turns stored slices into id-and-version descriptions, keeping those that touch the range with
 * both ends included. For a range of 10:00 to 12:00, a slice from 12:00 to 13:00 is kept.
 */
package ru.bravania.sdk.track.data.mapper

import java.util.Date
import ru.bravania.sdk.track.data.db.SliceEntity
import ru.bravania.sdk.track.domain.model.SliceDescription

object SliceEntityMapper {

    /**
     * Keeps the slices that overlap [beginDate, endDate].
     */
    fun mapToDomain(beginDate: Date, endDate: Date, entities: List<SliceEntity>): List<SliceDescription> =
        entities
            .filter { !it.endDate.before(beginDate) && !it.beginDate.after(endDate) }
            .map { SliceDescription(it.id, it.version) }
}
