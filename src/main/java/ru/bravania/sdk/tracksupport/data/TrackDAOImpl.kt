/*
 * Adapts the Room TrackDao to the TrackDAO interface, with the two mappers converting between
 * database entities and the SliceSupport and NodeSupport models. Saves and single-slice removal
 * run at once on the caller's thread. findNodes and findSlices put off their reads until
 * subscription. clear chains its deletes into one Completable.
 */
package ru.bravania.sdk.tracksupport.data

import androidx.sqlite.db.SimpleSQLiteQuery
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.tracksupport.NodeSupport
import ru.bravania.lib.slnet.model.tracksupport.SliceSupport
import ru.bravania.sdk.tracksupport.data.db.TrackDao
import ru.bravania.sdk.tracksupport.data.mapper.NodeEntityMapper
import ru.bravania.sdk.tracksupport.data.mapper.SliceEntityMapper

class TrackDAOImpl(private val delegate : TrackDao) : TrackDAO {

    companion object {
        private const val TAG = "TrackDAOImpl"
    }

    override fun saveOrReplaceSlices(slices: Collection<SliceSupport>?) {
        // Null or empty input returns without touching the DAO, so the !! below cannot fail.
        if (slices.isNullOrEmpty()) return
        delegate.insertOrReplaceSlices(SliceEntityMapper.mapToEntity(slices!!))
    }

    override fun saveOrReplaceNodes(nodes: Collection<NodeSupport>?) {
        if (nodes.isNullOrEmpty()) return
        delegate.insertOrReplaceNodes(NodeEntityMapper.mapToEntity(nodes!!))
    }

    override fun findSlices(deviceId: Long?, begin: Date, end: Date): Single<List<SliceSupport>> {
        SLog.v(TAG, "find slices: %s %s", begin, end)
        // Slices are found through their nodes: nodes with slice ids 5, 5 and 7 give ids [5, 7],
        // which one query then loads. If no nodes match, an empty id list is passed on.
        return findNodes(deviceId, begin, end)
                .flatMap { Observable.fromIterable(it) }
                .map { it.sliceId }
                .distinct()
                .toList()
                .map { findSlicesById(it) }
    }

    private fun findSlicesById(ids: List<Long?>): List<SliceSupport> {
        SLog.v(TAG, "find slices ids: %s", ids)
        val list = delegate.findSlicesById(ids)
        return SliceEntityMapper.mapToDomain(list)
    }

    override fun findNodes(deviceId: Long?, begin: Date, end: Date): Observable<List<NodeSupport>> {
        SLog.v(TAG, "find nodes: %s %s", begin, end)
        // defer postpones the query until subscription, so each subscriber reads the database
        // afresh on the subscribing thread.
        return Observable.defer { Observable.just(getNodes(deviceId, begin, end)) }
    }

    override fun getNodes(deviceId: Long?, begin: Date, end: Date): List<NodeSupport> {
        SLog.v(TAG, "get nodes: %s %s", begin, end)
        val nodes = delegate.getNodesBetween(deviceId, begin, end)
        return NodeEntityMapper.mapToDomain(nodes)
    }

    override fun removeSlice(sliceId: Long?) {
        SLog.v(TAG, "remove slice: %s", sliceId)
        delegate.removeNodesBySliceById(sliceId)
        delegate.removeSliceById(sliceId)
    }

    override fun clear(): Completable {
        // Nodes are deleted before slices, and VACUUM runs last. A failure at any step stops the
        // chain, is logged and reaches the subscriber.
        return delegate.deleteAllNodes()
                .andThen(delegate.deleteAllSlices())
                .andThen(Completable.fromAction { delegate.vacuumDb(SimpleSQLiteQuery("VACUUM")) })
                .doOnSubscribe { SLog.v(TAG, "[clear] no args") }
                .doFinally { SLog.v(TAG, "[clear] complete") }
                .doOnError { e -> SLog.e(TAG, "[clear] failed: %s", e) }
    }
}
