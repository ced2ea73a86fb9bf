/*
 * Adapts the TrackDao database delegate to the TrackDAO interface. getSlices queries stored slices
 * for a date range and maps the rows to domain SliceDescription objects through SliceEntityMapper.
 */
package ru.bravania.sdk.track.data

import io.reactivex.Single

import java.util.Date

import ru.bravania.lib.slnet.model.track.Node
import ru.bravania.sdk.track.data.db.TrackDao
import ru.bravania.sdk.track.data.mapper.SliceEntityMapper
import ru.bravania.sdk.track.domain.model.Section
import ru.bravania.sdk.track.domain.model.SliceDescription

internal class TrackDAOImpl(private val delegate: TrackDao) : TrackDAO {

    override fun getSlices(beginDate: Date, endDate: Date): Single<List<SliceDescription>> {
        // The same date bounds go both to the query and to the mapper, so the mapper receives the
        // requested range together with the rows.
        return delegate.getSlices(beginDate, endDate)
                .map { SliceEntityMapper.mapToDomain(beginDate, endDate, it) }
    }

    override fun getSections(slice: List<SliceDescription>): Single<List<Section>> {
        TODO("not implemented")
    }

    override fun getNodes(section: Section): Single<List<Node>> {
        TODO("not implemented")
    }
}
