/*
 * Room data access for tbl_vehicle, keyed by device_id: an insert-or-replace, a delete by device
 * and a lookup by device. Each one is wrapped in a lazy RxJava source, so no database work runs
 * until something subscribes. Writes begin a transaction, mark it successful and end it in
 * finally, so a thrown error rolls the change back. The insert adapter and the delete statement
 * are built once in the constructor and shared by every call.
 */
package ru.bravania.sdk.vehicles.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores one row per device in tbl_vehicle.
 */
public final class VehicleDao_Impl implements VehicleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleEntity> __insertionAdapterOfVehicleEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleEntity = new EntityInsertionAdapter<VehicleEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `tbl_vehicle` (`device_id`,`hash`,`path`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleEntity value) {
        // Placeholders are 1-based and follow the column list: device_id, hash, path.
        stmt.bindLong(1, value.getDeviceId());
        stmt.bindString(2, value.getHash());
        stmt.bindString(3, value.getPath());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_vehicle` WHERE `device_id` = ?";
      }
    };
  }

  @Override
  public Completable insertOrReplace(final VehicleEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVehicleEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final long deviceId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The delete statement is shared across calls, so it is acquired for this call and
        // released in finally, after the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, deviceId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<VehicleEntity> find(final long deviceId) {
    // The query is built and its id bound once, when find() is called, not on each subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `tbl_vehicle` WHERE `device_id` = ?", 1);
    _statement.bindLong(1, deviceId);
    return Maybe.fromCallable(new Callable<VehicleEntity>() {
      @Override
      public VehicleEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty cursor returns null, which makes Maybe.fromCallable complete without emitting
          // a value.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new VehicleEntity(
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "device_id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hash")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path")));
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when this callable is garbage-collected, because
        // each subscription reuses the same bound statement.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
