/*
 * Declares Room access to the slices and nodes tables: lookup by id, upsert, per-slice deletion,
 * bulk deletes of both tables and a raw query passthrough.
 */
package ru.bravania.sdk.tracksupport.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Completable;

import java.util.Collection;
import java.util.Date;
import java.util.List;

@Dao
public interface TrackDao {
    /**
     * Room expands the list into one bind parameter per id; ids with no matching row are simply
     * absent from the result.
     */
    @Query("SELECT * FROM slices WHERE id IN (:slices)")
    List<SliceEntity> findSlicesById(List<Long> slices);

    /**
     * REPLACE overwrites any existing row whose key conflicts, so re-inserting a slice updates it
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceSlices(Collection<SliceEntity> slices);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceNodes(Collection<NodeEntity> nodes);

    /**
     * The window is half-open, so a node stamped exactly at end is excluded; results come newest
     * first.
     */
    @Query("SELECT * FROM nodes WHERE slice_id = :sliceId AND (track_time >= :beginning AND track_time < :end) ORDER BY track_time DESC")
    List<NodeEntity> getNodesBetween(Long sliceId, Date beginning, Date end);

    @Query("DELETE FROM slices WHERE id = :id")
    void removeSliceById(Long id);

    @Query("DELETE FROM nodes WHERE slice_id = :sliceId")
    void removeNodesBySliceById(Long sliceId);

    /**
     * Returned as a Completable, so the delete runs only when it is subscribed.
     */
    @Query("DELETE FROM slices")
    Completable deleteAllSlices();

    @Query("DELETE FROM nodes")
    Completable deleteAllNodes();

    @RawQuery
    int vacuumDb(SupportSQLiteQuery supportSQLiteQuery);
}
