/*
 * Room implementation of HistoryDao over tbl_event. Every write is wrapped in Single.fromCallable
 * or Completable.fromCallable, so nothing touches the database until subscription, and each
 * subscription repeats the work in its own transaction, rolled back when a statement throws. The
 * two delete statements are pooled SharedSQLiteStatements acquired per call and released in
 * finally. findEvents builds its SQL to fit the group count, binds its arguments at once and hands
 * the query to RxRoom; vacuumDb runs at once on the caller's thread.
 */
package ru.bravania.sdk.history.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import ru.bravania.sdk.history.domain.model.EventGroup;
import ru.bravania.sdk.track.data.db.DateConverter;

/**
 * Stores events in tbl_event: the group through EventGroupConverter, the date as epoch
 * milliseconds through DateConverter.
 */
public final class HistoryDao_Impl implements HistoryDao {
  /**
   * The database whose transactions and queries every method here uses.
   */
  private final RoomDatabase __db;

  /**
   * Builds the upsert statement and binds one entity's columns to it for each row inserted.
   */
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  private final EventGroupConverter __eventGroupConverter = new EventGroupConverter();

  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Compiled statement reused across calls: acquire() hands it out and release() returns it, so
   * each user pairs the two in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order must follow the column list in createQuery, seven placeholders with id first.
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns a new one.
        return "INSERT OR REPLACE INTO `tbl_event` (`id`,`device_id`,`group`,`type`,`error_id`,`source_id`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceId());
        // The group column holds the number EventGroupConverter gives, and findEvents reads it
        // back through the same converter.
        stmt.bindLong(3, __eventGroupConverter.toDbValue(value.getGroup()));
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getErrorId());
        stmt.bindLong(6, value.getSourceId());
        final Long _tmp = __dateConverter.dateToTimestamp(value.getDate());
        // When the converter gives null the date column is stored as NULL rather than a number.
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Half-open range: with from at 1000 and to at 2000, rows dated 1000 through 1999 are
        // deleted and a row at 2000 is kept.
        return "DELETE FROM `tbl_event` WHERE `device_id` = ? AND `date` >= ? AND `date` < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_event`";
      }
    };
  }

  @Override
  public Single<List<Long>> insertOrReplace(final Collection<EventEntity> events) {
    // One row id comes back per entity, in the order the collection is iterated.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // One transaction covers the whole batch: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and every row of the batch is rolled back.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfEventEntity.insertAndReturnIdsList(events);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final long deviceId, final Date from, final Date to) {
    // Each subscription acquires the statement, binds and deletes again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, deviceId);
        // If the converter gives null for a date, the bound NULL makes that comparison unknown, so
        // no row matches and nothing is deleted.
        bindDate(_stmt, 2, from);
        bindDate(_stmt, 3, to);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released in finally so the pooled statement returns even when the delete throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same pattern as delete with nothing to bind: it empties the table for every device in
        // one transaction.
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
  public Single<List<EventEntity>> findEvents(final long deviceId, final Date from, final Date to,
      final Set<EventGroup> groups) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `tbl_event` WHERE `device_id` = ? AND `date` >= ? AND `date` < ? AND `group` IN (");
    final int _inputSize = groups.size();
    // One placeholder per group, so the query takes 3 plus the group count arguments; e.g. two
    // groups give 5, bound at indexes 4 and 5. With an empty set the list is IN (), which SQLite
    // treats as matching nothing, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `date` DESC");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 3 + _inputSize);
    _statement.bindLong(1, deviceId);
    bindDate(_statement, 2, from);
    bindDate(_statement, 3, to);
    // Indexes are 1-based and the first three hold device id, from and to, so groups start at 4.
    int _argIndex = 4;
    for (EventGroup _item : groups) {
      _statement.bindLong(_argIndex, __eventGroupConverter.toDbValue(_item));
      _argIndex++;
    }
    // Arguments are bound now, when findEvents is called; the query itself runs on each
    // subscription.
    return RxRoom.createSingle(new Callable<List<EventEntity>>() {
      @Override
      public List<EventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run and throw if one is missing, so the order
          // of SELECT * does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfErrorId = CursorUtil.getColumnIndexOrThrow(_cursor, "error_id");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Date _tmpDate = __dateConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfDate));
            // Constructor arguments follow EventEntity's order: id, device id, group, type, error
            // id, source id, date.
            _result.add(new EventEntity(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.getLong(_cursorIndexOfDeviceId),
                __eventGroupConverter.fromDbValue(_cursor.getInt(_cursorIndexOfGroup)),
                _cursor.getInt(_cursorIndexOfType),
                _cursor.getInt(_cursorIndexOfErrorId),
                _cursor.getInt(_cursorIndexOfSourceId),
                _tmpDate));
          }
          // A list is returned even when no row matched, so the Single emits an empty list rather
          // than an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query may run on any number of subscriptions, so it is released only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int vacuumDb(final SupportSQLiteQuery supportSQLiteQuery) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      // Reads the first column of the first row as an int, or 0 when there is no row, so an empty
      // result and a real 0 look alike.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Shared by delete and findEvents: converts the date and binds NULL when the converter returns
   * null, otherwise the number.
   */
  private void bindDate(final SupportSQLiteProgram _stmt, final int _index, final Date _date) {
    final Long _tmp = __dateConverter.dateToTimestamp(_date);
    if (_tmp == null) {
      _stmt.bindNull(_index);
    } else {
      _stmt.bindLong(_index, _tmp);
    }
  }

  /**
   * Nothing has to be supplied from outside: both converters used here are created by this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
