/*
 * Room-backed access object for two tables: slices (id, device, version) and the track nodes that
 * belong to them (position, date, speed). The constructor prepares all statements once: two insert
 * adapters and four reusable delete statements, all tied to the same database. Writes run inside a
 * transaction that commits only if the statement finishes without throwing. The two delete-all
 * methods run nothing until the returned Completable is subscribed. Reads bind their arguments,
 * map each cursor row into an entity, and always close the cursor and return the query object to
 * its pool.
 */
package ru.bravania.sdk.tracksupport.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ru.bravania.sdk.track.data.db.DateConverter;

public final class TrackDao_Impl implements TrackDao {
  /**
   * Shared by every adapter, statement and query below; each transaction opened here is ended in a
   * finally block on this same instance.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SliceEntity> __insertionAdapterOfSliceEntity;

  private final EntityInsertionAdapter<NodeEntity> __insertionAdapterOfNodeEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveNodesBySliceById;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSliceById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSlices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNodes;

  /**
   * Converts Date to and from a Long timestamp for the node `date` column. It is created here
   * directly, which is why getRequiredConverters reports none.
   */
  private final DateConverter __dateConverter = new DateConverter();

  public TrackDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSliceEntity = new EntityInsertionAdapter<SliceEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with an unset id gets one from the
        // database. A nonzero id that already exists replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `tbl_slice` (`id`,`device_id`,`version`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SliceEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceId());
        stmt.bindLong(3, value.getVersion());
      }
    };
    this.__insertionAdapterOfNodeEntity = new EntityInsertionAdapter<NodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_node` (`id`,`device_id`,`slice_id`,`lat`,`lon`,`date`,`speed`,`speed_index`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NodeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceId());
        stmt.bindLong(3, value.getSliceId());
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLon());
        // A null timestamp from the converter is bound as SQL NULL rather than unboxed, which
        // would throw.
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getSpeed());
        stmt.bindLong(8, value.getSpeedIndex());
      }
    };
    // A SharedSQLiteStatement compiles its query once and hands the same statement out again after
    // release, so every acquire below must be matched by a release.
    this.__preparedStmtOfRemoveNodesBySliceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `tbl_node` WHERE `slice_id` == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSliceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `tbl_slice` WHERE `id` == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSlices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `tbl_slice`";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNodes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `tbl_node`";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplaceSlices(final Collection<SliceEntity> slices) {
    // Blocking DAO calls are rejected while a suspending Room transaction is active on this
    // database.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole collection goes in under one transaction: if any row fails, endTransaction
      // without setTransactionSuccessful rolls back every row inserted so far.
      __insertionAdapterOfSliceEntity.insert(slices);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceNodes(final Collection<NodeEntity> nodes) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfNodeEntity.insert(nodes);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void removeNodesBySliceById(final Long id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveNodesBySliceById.acquire();
    // A null id binds NULL, and `slice_id == NULL` is never true in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released only after endTransaction, so the statement is not handed to another caller while
      // this delete's transaction is still open.
      __preparedStmtOfRemoveNodesBySliceById.release(_stmt);
    }
  }

  @Override
  public void removeSliceById(final Long id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSliceById.acquire();
    // As with node removal, a null id deletes no slice. Nodes pointing at this slice are not
    // touched by this statement.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfRemoveSliceById.release(_stmt);
    }
  }

  @Override
  public Completable deleteAllSlices() {
    // The delete is deferred: nothing runs until subscription, and then it runs on whatever thread
    // subscribes. Unlike the synchronous methods, no suspending-transaction check is made here.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSlices.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          // Completable.fromCallable ignores the value, so returning null simply signals
          // completion. An exception in the delete is delivered as onError.
          return null;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAllSlices.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAllNodes() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same deferred pattern as deleteAllSlices. Calling both does not make them atomic
        // together; each has its own transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNodes.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAllNodes.release(_stmt);
        }
      }
    });
  }

  @Override
  public List<NodeEntity> getNodesBetween(final Long deviceId, final Date from, final Date to) {
    // BETWEEN is inclusive on both ends, so a node dated exactly at from or to is returned.
    final String _sql = "SELECT * FROM `tbl_node` WHERE `device_id` == ? AND `date` BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null deviceId, from or to binds NULL, which makes the comparison NULL and the query
    // returns an empty list.
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, deviceId);
    }
    final Long _tmp;
    _tmp = __dateConverter.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp);
    }
    final Long _tmp_1;
    _tmp_1 = __dateConverter.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp_1);
    }
    db.assertNotSuspendingTransaction();
    // The cursor is opened outside the try, so if the query itself throws, neither close nor
    // release runs.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up once by name instead of per row. A missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSliceId = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_index");
      // getCount is used only to pre-size the list; it equals the number of rows the loop adds.
      final List<NodeEntity> _result = new ArrayList<NodeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NodeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final long _tmpSliceId;
        _tmpSliceId = _cursor.getLong(_cursorIndexOfSliceId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final Long _tmpDate;
        // A stored NULL date is read as a null Long and passed to fromTimestamp unchanged instead
        // of being turned into 0 by getLong.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final Date _tmpDate_1;
        _tmpDate_1 = __dateConverter.fromTimestamp(_tmpDate);
        final int _tmpSpeed;
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        final int _tmpSpeedIndex;
        _tmpSpeedIndex = _cursor.getInt(_cursorIndexOfSpeedIndex);
        _item = new NodeEntity(_tmpId,_tmpDeviceId,_tmpSliceId,_tmpLat,_tmpLon,_tmpDate_1,_tmpSpeed,_tmpSpeedIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's shared pool. It must not be used after this point.
      _statement.release();
    }
  }

  @Override
  public List<SliceEntity> findSlicesById(final List<Long> ids) {
    // The SQL is built per call because the number of placeholders depends on the list size. For
    // example, 3 ids give `IN (?,?,?)` with 3 bound arguments. A null list throws at size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `tbl_slice` WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments precede the list, so the argument count is just the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in list order starting at index 1. A null element binds NULL, which
    // never matches under IN. Duplicate ids still return each matching row only once.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final List<SliceEntity> _result = new ArrayList<SliceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SliceEntity _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item_1 = new SliceEntity(_tmpId,_tmpDeviceId,_tmpVersion);
        _result.add(_item_1);
      }
      // Rows come back in the order SQLite returns them, not in the order of ids.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int vacuumDb(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final int _result;
      // An empty result yields 0 rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // There is no release here because the query object belongs to the caller, not to Room's
      // pool.
      _cursor.close();
    }
  }

  /**
   * Empty because the only converter this class uses is created in a field rather than supplied by
   * Room.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
