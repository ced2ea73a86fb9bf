/*
 * Saves and queries slices and nodes by device and date range. Saving and removal run
 * synchronously. findSlices and findNodes return a Single or an Observable, while getNodes returns
 * the same node data synchronously.
 */
package ru.bravania.sdk.tracksupport.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import ru.bravania.lib.slnet.model.tracksupport.NodeSupport
import ru.bravania.lib.slnet.model.tracksupport.SliceSupport

/**
 * Local store of track slices and their nodes.
 */
interface TrackDAO {

    fun saveOrReplaceSlices(slices: Collection<SliceSupport>?)

    fun saveOrReplaceNodes(nodes: Collection<NodeSupport>?)

    fun findSlices(deviceId: Long?, begin: Date, end: Date): Single<List<SliceSupport>>

    fun findNodes(deviceId: Long?, begin: Date, end: Date): Observable<List<NodeSupport>>

    fun getNodes(deviceId: Long?, begin: Date, end: Date): List<NodeSupport>

    fun removeSlice(sliceId: Long?)

    fun clear(): Completable
}
