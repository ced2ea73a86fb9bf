/*
 * Implements TelemetryDao on a Room database for the tbl_telemetry table, which has device_id,
 * visible and hidden columns. The two list columns are stored as strings through
 * TelemetryConverter in both directions: the insertion adapter converts on write, and find()
 * converts on read. Inserts and deletes are wrapped in Single or Completable through fromCallable,
 * so nothing touches the database until subscription, and each runs inside a transaction that
 * commits only if its body finishes without throwing. vacuumDb is the one DAO method that runs
 * synchronously, on the calling thread.
 */
package ru.bravania.sdk.telemetry.data.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.bravania.sdk.telemetry.domain.model.TelemetryTypeWrapper;

public final class TelemetryDao_Impl implements TelemetryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TelemetryEntity> __insertionAdapterOfTelemetryEntity;

  /**
   * One converter instance serves both the binding on insert and the reading in find().
   */
  private final TelemetryConverter __telemetryConverter = new TelemetryConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TelemetryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTelemetryEntity = new EntityInsertionAdapter<TelemetryEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique constraint is removed and the new row
        // is written, rather than the insert failing.
        return "INSERT OR REPLACE INTO `tbl_telemetry` (`device_id`,`visible`,`hidden`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TelemetryEntity value) {
        stmt.bindLong(1, value.getDeviceId());
        final String _tmp;
        _tmp = __telemetryConverter.toDbValue(value.getVisible());
        // A null converter result is stored as SQL NULL, and find() passes that null back through
        // fromDbValue.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __telemetryConverter.toDbValue(value.getHidden());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_telemetry";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertOrReplace(final Collection<TelemetryEntity> entities) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in one transaction, so a failure on any entity rolls back the whole batch;
          // the returned list holds one row id per entity, in iteration order.
          final List<Long> _result = __insertionAdapterOfTelemetryEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> insertOrReplace(final TelemetryEntity entity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTelemetryEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after
        // the transaction ends, so it returns to Room's pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<TelemetryEntity> find(final long deviceId) {
    final String _sql = "SELECT * FROM tbl_telemetry WHERE device_id = ?";
    // The argument is bound now, at call time, but the query only executes when the Single is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    return RxRoom.createSingle(new Callable<TelemetryEntity>() {
      @Override
      public TelemetryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final TelemetryEntity _result;
          // Only the first row is read; any further rows for the same device id are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVisible);
            }
            final List<TelemetryTypeWrapper> _tmpVisible;
            _tmpVisible = __telemetryConverter.fromDbValue(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHidden);
            }
            final List<TelemetryTypeWrapper> _tmpHidden;
            _tmpHidden = __telemetryConverter.fromDbValue(_tmp_1);
            _result = new TelemetryEntity(_tmpDeviceId,_tmpVisible,_tmpHidden);
          } else {
            _result = null;
          }
          // A missing row surfaces as an EmptyResultSetException error on the Single instead of a
          // null value, which a Single cannot emit.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, because the
        // Single may be subscribed many times and each run reuses the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public int vacuumDb(final SupportSQLiteQuery supportSQLiteQuery) {
    // Room throws here if the call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The result is the first column of the first row, or 0 when the query yields no rows.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * An empty list, because this DAO builds its own TelemetryConverter rather than taking
   * converters from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
