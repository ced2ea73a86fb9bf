/*
 * Stores and reads four kinds of security records in SQLite tables through the Room runtime:
 * credentials, lifecycle flags, locks and lockout counters. Each operation is exposed as an RxJava
 * Single or Completable. The constructor prepares, once, a set of statement objects: an insertion
 * adapter per table and conflict policy, an update adapter for locks, and one reusable DELETE
 * statement per table. The public methods wrap these in transactions or run pooled queries against
 * the same RoomDatabase. Enum-typed columns pass through three converter fields on both write and
 * read, so stored integers and query parameters use one mapping. No database work happens until a
 * returned Single or Completable is subscribed, and every subscription runs that work again.
 */
package ru.bravania.sdk.security.data.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.bravania.sdk.security.domain.model.LockInputType;
import ru.bravania.sdk.security.domain.model.LockScope;

/**
 * Holds a single RoomDatabase and builds every statement object against it in the constructor. The
 * database must already be open and usable when an instance is created. Every field is final and
 * only read by the methods below.
 */
public final class SecurityDao_Impl implements SecurityDao {
    /**
     * Shared by all adapters, statements and queries. The begin/end transactions opened on it in
     * the write methods make a multi-row insert or update all-or-nothing.
     */
    private final RoomDatabase db;

    /**
     * Uses INSERT OR ABORT, so a constraint conflict throws instead of overwriting. Only
     * insert(CredentialsEntity) uses it.
     */
    private final EntityInsertionAdapter<CredentialsEntity> insertCredentialsAdapter;

    /**
     * The OR ABORT adapter for tbl_lifecycle, used only by insert(LifecycleEntity).
     */
    private final EntityInsertionAdapter<LifecycleEntity> insertLifecycleAdapter;

    /**
     * The OR ABORT adapter for tbl_lock, shared by the single-entity and collection insert
     * methods.
     */
    private final EntityInsertionAdapter<LockEntity> insertLockAdapter;

    /**
     * The INSERT OR REPLACE variant: a row that conflicts on a unique constraint is deleted and
     * the new one written. The insertOrReplace methods therefore succeed where the plain insert
     * methods would throw.
     */
    private final EntityInsertionAdapter<CredentialsEntity> insertOrReplaceCredentialsAdapter;

    private final EntityInsertionAdapter<LifecycleEntity> insertOrReplaceLifecycleAdapter;

    private final EntityInsertionAdapter<LockEntity> insertOrReplaceLockAdapter;

    /**
     * tbl_lockout has only a replacing adapter. insertOrReplace(LockoutEntity) is the only write
     * path into that table here, apart from deleteAllLockouts.
     */
    private final EntityInsertionAdapter<LockoutEntity> insertOrReplaceLockoutAdapter;

    /**
     * Matches the target row by the entity's id. An entity whose id has no row changes nothing and
     * counts as zero in the update totals.
     */
    private final EntityDeletionOrUpdateAdapter<LockEntity> updateLockAdapter;

    /**
     * Maps the lock type to and from the integer in tbl_lock.type. The three lock adapters and
     * every lock query share this one instance, so writes and reads agree.
     */
    private final LockTypeConverter lockTypeConverter = new LockTypeConverter();

    /**
     * Converts LockScope to and from tbl_lockout.scope. It is also used to bind the filter value
     * in findLockoutsByScope, so the comparison uses the stored form.
     */
    private final LockScopeConverter lockScopeConverter = new LockScopeConverter();

    /**
     * Converts LockInputType to and from tbl_lockout.input_type, with the same shared use as the
     * scope converter.
     */
    private final LockInputTypeConverter lockInputTypeConverter = new LockInputTypeConverter();
    /**
     * Each DELETE statement is compiled once and lent out through acquire/release. The delete
     * methods reuse it instead of preparing new SQL on every call.
     */
    private final SharedSQLiteStatement deleteAllCredentialsStatement;
    private final SharedSQLiteStatement deleteAllLifecyclesStatement;
    private final SharedSQLiteStatement deleteAllLocksStatement;
    private final SharedSQLiteStatement deleteAllLockoutsStatement;

    /**
     * Returns no classes because the three converters are created directly as fields above, not
     * supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds every adapter and statement against the given database. Each anonymous class supplies
     * its SQL through createQuery and its parameter binding through bind. Placeholder positions in
     * bind must line up with the column order in that SQL.
     */
    public SecurityDao_Impl(RoomDatabase db) {
        this.db = db;
        // Binds username to index 1 and pass_hash to index 2, matching the column list. A null
        // field is bound as SQL NULL rather than skipped, so later positions never shift.
        this.insertOrReplaceCredentialsAdapter = new EntityInsertionAdapter<CredentialsEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_credentials` (`username`,`pass_hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CredentialsEntity value) {
                if (value.getUsername() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUsername());
                }
                if (value.getPasswordHash() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPasswordHash());
                }
            }
        };
        this.insertOrReplaceLifecycleAdapter = new EntityInsertionAdapter<LifecycleEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_lifecycle` (`keep_alive`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LifecycleEntity value) {
                // Booleans are stored as 1 for true and 0 for false. The readers below turn any
                // non-zero value back into true.
                statement.bindLong(1, value.getKeepAlive() ? 1L : 0L);
            }
        };
        this.insertOrReplaceLockAdapter = new EntityInsertionAdapter<LockEntity>(db) {
            @Override
            public String createQuery() {
                // The caller's id is bound as given rather than left for the table to fill in.
                // Whatever key rules the table defines apply to that value.
                return "INSERT OR REPLACE INTO `tbl_lock` (`id`,`type`,`hash`,`use_fingerprint`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LockEntity value) {
                statement.bindLong(1, value.getId());
                // The enum is stored as the converter's integer. getAllLocks, findLockById and the
                // other lock queries use the same converter to turn it back.
                statement.bindLong(2, SecurityDao_Impl.this.lockTypeConverter.toDbValue(value.getType()));
                if (value.getHash() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getHash());
                }
                // The fingerprint flag uses the same 1/0 encoding as keep_alive.
                statement.bindLong(4, value.getUseFingerprint() ? 1L : 0L);
            }
        };
        this.insertOrReplaceLockoutAdapter = new EntityInsertionAdapter<LockoutEntity>(db) {
            @Override
            public String createQuery() {
                // All five lockout columns are bound, including the id. Under OR REPLACE, a
                // conflicting earlier row is removed before the new one is written.
                return "INSERT OR REPLACE INTO `tbl_lockout` (`id`,`failed_attempt_count`,`last_attempt_time`,`scope`,`input_type`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LockoutEntity value) {
                statement.bindLong(1, value.getId());
                // Attempt count and last attempt time are bound as 64-bit integers.
                statement.bindLong(2, value.getFailedAttemptCount());
                statement.bindLong(3, value.getLastAttemptTime());
                // Scope and input type go through their converters, the same ones
                // findLockoutsByScope uses to build its filter. Stored and queried values
                // therefore compare equal.
                statement.bindLong(4, SecurityDao_Impl.this.lockScopeConverter.toDbValue(value.getScope()));
                statement.bindLong(5, SecurityDao_Impl.this.lockInputTypeConverter.toDbValue(value.getInputType()));
            }
        };
        this.insertCredentialsAdapter = new EntityInsertionAdapter<CredentialsEntity>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw. The exception leaves the insert
                // methods after their transaction has been rolled back.
                return "INSERT OR ABORT INTO `tbl_credentials` (`username`,`pass_hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CredentialsEntity value) {
                if (value.getUsername() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUsername());
                }
                if (value.getPasswordHash() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPasswordHash());
                }
            }
        };
        this.insertLifecycleAdapter = new EntityInsertionAdapter<LifecycleEntity>(db) {
            @Override
            public String createQuery() {
                // Only keep_alive is listed and no key is bound. The row id that
                // insert(LifecycleEntity) returns is whatever SQLite assigns.
                return "INSERT OR ABORT INTO `tbl_lifecycle` (`keep_alive`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LifecycleEntity value) {
                statement.bindLong(1, value.getKeepAlive() ? 1L : 0L);
            }
        };
        this.insertLockAdapter = new EntityInsertionAdapter<LockEntity>(db) {
            @Override
            public String createQuery() {
                // Same columns and binding as the replacing lock adapter. Only the conflict policy
                // differs.
                return "INSERT OR ABORT INTO `tbl_lock` (`id`,`type`,`hash`,`use_fingerprint`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LockEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, SecurityDao_Impl.this.lockTypeConverter.toDbValue(value.getType()));
                if (value.getHash() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getHash());
                }
                statement.bindLong(4, value.getUseFingerprint() ? 1L : 0L);
            }
        };
        this.updateLockAdapter = new EntityDeletionOrUpdateAdapter<LockEntity>(db) {
            @Override
            public String createQuery() {
                // id appears twice: index 1 sets the new value and index 5 selects the row. Both
                // receive getId(), so an update through this adapter never changes a lock's key.
                return "UPDATE OR ABORT `tbl_lock` SET `id` = ?,`type` = ?,`hash` = ?,`use_fingerprint` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LockEntity value) {
                statement.bindLong(1, value.getId());
                // Type, hash and fingerprint are encoded exactly as in the insert adapters, so an
                // updated row reads back the same way as an inserted one.
                statement.bindLong(2, SecurityDao_Impl.this.lockTypeConverter.toDbValue(value.getType()));
                if (value.getHash() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getHash());
                }
                statement.bindLong(4, value.getUseFingerprint() ? 1L : 0L);
                // Parameter for the WHERE clause. For an id with no row, the statement affects 0
                // rows and adds 0 to the caller's total.
                statement.bindLong(5, value.getId());
            }
        };
        this.deleteAllCredentialsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The DELETE has no WHERE, so it removes every row. The delete methods discard the
                // count of deleted rows.
                return "DELETE FROM tbl_credentials";
            }
        };
        this.deleteAllLifecyclesStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_lifecycle";
            }
        };
        this.deleteAllLocksStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_lock";
            }
        };
        this.deleteAllLockoutsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_lockout";
            }
        };
    }

    /**
     * Emits the row id of the new credentials row. The insert runs inside a transaction that is
     * marked successful only after the adapter returns. If the adapter throws, endTransaction
     * rolls back and the Single fails with that exception.
     */
    @Override
    public Single<Long> insert(final CredentialsEntity entity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    long _result = SecurityDao_Impl.this.insertCredentialsAdapter.insertAndReturnId(entity);
                    // Must come after the insert and before endTransaction. Without it,
                    // endTransaction would roll back the row just written.
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    // In finally, so the transaction is always closed, whether it commits or rolls
                    // back.
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Same transaction pattern as the credentials insert, but writes to tbl_lifecycle with OR
     * ABORT.
     */
    @Override
    public Single<Long> insert(final LifecycleEntity entity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    long _result = SecurityDao_Impl.this.insertLifecycleAdapter.insertAndReturnId(entity);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Same pattern for a single lock. A constraint conflict fails the Single rather than replacing
     * the existing lock.
     */
    @Override
    public Single<Long> insert(final LockEntity entity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    long _result = SecurityDao_Impl.this.insertLockAdapter.insertAndReturnId(entity);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Inserts every lock in one transaction and emits their row ids in the collection's iteration
     * order. If the third of three inserts throws, the first two are rolled back as well, because
     * success is never marked. An empty collection commits nothing and yields an empty list.
     */
    @Override
    public Single<List<Long>> insert(final Collection<LockEntity> entities) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    List<Long> _result = SecurityDao_Impl.this.insertLockAdapter.insertAndReturnIdsList(entities);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return _result;
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Same transaction shape as insert(CredentialsEntity) but with OR REPLACE, so a conflict
     * overwrites instead of failing. The emitted id is that of the newly written row.
     */
    @Override
    public Single<Long> insertOrReplace(final CredentialsEntity entity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    long _result = SecurityDao_Impl.this.insertOrReplaceCredentialsAdapter.insertAndReturnId(entity);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Replacing write for tbl_lifecycle, using the same transaction and return handling as the
     * other single-entity writes.
     */
    @Override
    public Single<Long> insertOrReplace(final LifecycleEntity entity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    long _result = SecurityDao_Impl.this.insertOrReplaceLifecycleAdapter.insertAndReturnId(entity);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Replacing write for one lock. The caller's id decides which existing row, if any, is
     * replaced.
     */
    @Override
    public Single<Long> insertOrReplace(final LockEntity entity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    long _result = SecurityDao_Impl.this.insertOrReplaceLockAdapter.insertAndReturnId(entity);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * The only write method for tbl_lockout in this class. A row that conflicts on a unique
     * constraint is replaced, not rejected.
     */
    @Override
    public Single<Long> insertOrReplace(final LockoutEntity entity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    long _result = SecurityDao_Impl.this.insertOrReplaceLockoutAdapter.insertAndReturnId(entity);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Batch form of insertOrReplace for locks, run in one transaction. Ids come back in iteration
     * order, and a failure on any element rolls back the whole batch.
     */
    @Override
    public Single<List<Long>> insertOrReplace(final Collection<LockEntity> entities) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    List<Long> _result = SecurityDao_Impl.this.insertOrReplaceLockAdapter.insertAndReturnIdsList(entities);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return _result;
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Emits the total number of rows changed, summed by handleMultiple across all entities inside
     * one transaction. Example: updating locks with ids 1, 2 and 9 when only 1 and 2 exist emits
     * 2. If any update throws, none of the changes is kept.
     */
    @Override
    public Single<Integer> update(final LockEntity... entities) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    int _total = 0;
                    // handleMultiple already returns the summed row count, so _total is simply
                    // that sum.
                    _total = 0 + SecurityDao_Impl.this.updateLockAdapter.handleMultiple(entities);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Integer.valueOf(_total);
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * List form of the lock update. It has the same all-or-nothing transaction and the same
     * changed-row total as the varargs form.
     */
    @Override
    public Single<Integer> update(final List<LockEntity> entities) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    int _total = 0;
                    _total = 0 + SecurityDao_Impl.this.updateLockAdapter.handleMultiple(entities);
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return Integer.valueOf(_total);
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Clears tbl_credentials. The shared statement is acquired before the transaction begins and
     * released in finally after endTransaction, so it goes back for reuse even when the delete
     * throws.
     */
    @Override
    public Completable deleteAllCredentials() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // acquire lends out the precompiled DELETE. Every path must pair it with the
                // release in the finally block below.
                SupportSQLiteStatement _stmt = SecurityDao_Impl.this.deleteAllCredentialsStatement.acquire();
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                    // Released only after the transaction has ended, so the statement is not lent
                    // out again while this call still holds it.
                    SecurityDao_Impl.this.deleteAllCredentialsStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Clears tbl_lifecycle with the same acquire, transaction and release order as
     * deleteAllCredentials.
     */
    @Override
    public Completable deleteAllLifecycles() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement _stmt = SecurityDao_Impl.this.deleteAllLifecyclesStatement.acquire();
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                    SecurityDao_Impl.this.deleteAllLifecyclesStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Clears tbl_lock. Locks removed here will make findLockById fail with EmptyResultSetException
     * for their ids afterwards.
     */
    @Override
    public Completable deleteAllLocks() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement _stmt = SecurityDao_Impl.this.deleteAllLocksStatement.acquire();
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                    SecurityDao_Impl.this.deleteAllLocksStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Clears tbl_lockout, discarding every stored failed-attempt record, with the same
     * acquire/release ordering.
     */
    @Override
    public Completable deleteAllLockouts() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement _stmt = SecurityDao_Impl.this.deleteAllLockoutsStatement.acquire();
                SecurityDao_Impl.this.db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SecurityDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    SecurityDao_Impl.this.db.endTransaction();
                    SecurityDao_Impl.this.deleteAllLockoutsStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * The query is taken from Room's shared query pool when this method is called but executed
     * only on subscription. It emits an empty list, not an error, when the table has no rows.
     */
    @Override
    public Single<List<CredentialsEntity>> getAllCredentials() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_credentials", 0);
        return RxRoom.createSingle(new Callable<List<CredentialsEntity>>() {
            @Override
            public List<CredentialsEntity> call() throws Exception {
                // Runs the pooled query on the shared database. The cursor must be closed by the
                // finally block below.
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    // Column indices are looked up by name once, before the loop. If a column is
                    // missing, this throws and the Single fails.
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfPasswordHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_hash");
                    // Sized by the cursor's row count, so adding rows never grows the backing
                    // array.
                    List<CredentialsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each column is checked for NULL first, so a NULL username or hash
                        // reaches the entity as null.
                        CredentialsEntity _item = new CredentialsEntity(_cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername), _cursor.isNull(_cursorIndexOfPasswordHash) ? null : _cursor.getString(_cursorIndexOfPasswordHash));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // In finally, so the cursor is closed even if mapping a row throws.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this callable is garbage-collected. The same
            // bound query therefore serves every subscription to the Single.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<LifecycleEntity>> getAllLifecycles() {
        // Lists all lifecycle rows on subscription, or an empty list if there are none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_lifecycle", 0);
        return RxRoom.createSingle(new Callable<List<LifecycleEntity>>() {
            @Override
            public List<LifecycleEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfKeepAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_alive");
                    List<LifecycleEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // keep_alive is read as an int, and any non-zero value becomes true,
                        // matching the 1/0 written by the adapters.
                        LifecycleEntity _item = new LifecycleEntity(_cursor.getInt(_cursorIndexOfKeepAlive) != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<LockEntity>> getAllLocks() {
        // Reads every lock and decodes each row with the same column order and conversions used
        // when writing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_lock", 0);
        return RxRoom.createSingle(new Callable<List<LockEntity>>() {
            @Override
            public List<LockEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                    int _cursorIndexOfUseFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "use_fingerprint");
                    List<LockEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Arguments follow the write order: id, type decoded by the converter,
                        // nullable hash, then the fingerprint flag as non-zero.
                        LockEntity _item = new LockEntity(_cursor.getLong(_cursorIndexOfId), SecurityDao_Impl.this.lockTypeConverter.fromDbValue(_cursor.getInt(_cursorIndexOfType)), _cursor.isNull(_cursorIndexOfHash) ? null : _cursor.getString(_cursorIndexOfHash), _cursor.getInt(_cursorIndexOfUseFingerprint) != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<LockoutEntity>> getAllLockouts() {
        // Reads every lockout record. The result is in the order SQLite returns the rows, since no
        // ORDER BY is given.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_lockout", 0);
        return RxRoom.createSingle(new Callable<List<LockoutEntity>>() {
            @Override
            public List<LockoutEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfFailedAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_attempt_count");
                    int _cursorIndexOfLastAttemptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_attempt_time");
                    int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
                    int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
                    List<LockoutEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Arguments are passed in the order id, attempt count, attempt time, then
                        // scope and input type decoded by their converters.
                        LockoutEntity _item = new LockoutEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfFailedAttemptCount), _cursor.getInt(_cursorIndexOfLastAttemptTime), SecurityDao_Impl.this.lockScopeConverter.fromDbValue(_cursor.getInt(_cursorIndexOfScope)), SecurityDao_Impl.this.lockInputTypeConverter.fromDbValue(_cursor.getInt(_cursorIndexOfInputType)));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Binds the id at call time and reads at most one row. When no lock has that id, the Single
     * fails with EmptyResultSetException, whose message carries the SQL text, instead of emitting
     * null.
     */
    @Override
    public Single<LockEntity> findLockById(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_lock WHERE id = ? LIMIT 1", 1);
        // The id is bound here, before subscription, so every subscription to the returned Single
        // looks up the same id.
        _statement.bindLong(1, id);
        return RxRoom.createSingle(new Callable<LockEntity>() {
            @Override
            public LockEntity call() throws Exception {
                LockEntity _result = null;
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                    int _cursorIndexOfUseFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "use_fingerprint");
                    // moveToFirst is false when no row matched, which leaves _result null and
                    // leads to the throw below.
                    if (_cursor.moveToFirst()) {
                        _result = new LockEntity(_cursor.getLong(_cursorIndexOfId), SecurityDao_Impl.this.lockTypeConverter.fromDbValue(_cursor.getInt(_cursorIndexOfType)), _cursor.isNull(_cursorIndexOfHash) ? null : _cursor.getString(_cursorIndexOfHash), _cursor.getInt(_cursorIndexOfUseFingerprint) != 0);
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // Reached only when the cursor had no row. Callers that treat a missing lock
                    // as normal must handle this error.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds the IN list with one placeholder per element, so the SQL text depends on the
     * collection size. For ids {4, 7, 9} the query becomes SELECT * FROM tbl_lock WHERE id IN
     * (?,?,?), with 4, 7 and 9 bound to indices 1 to 3 in iteration order. Building and binding
     * happen when this method is called, so later changes to the collection do not affect the
     * query.
     */
    @Override
    public Single<List<LockEntity>> findLocksByIds(Collection<Long> lockIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM tbl_lock WHERE id IN (");
        int _inputSize = lockIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the placeholder count, so every appended placeholder gets
        // exactly one binding in the loop below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (Long _item : lockIds) {
            // A null element is bound as SQL NULL. NULL never equals an id, so it matches no row
            // here.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.longValue());
            }
            _argIndex++;
        }
        return RxRoom.createSingle(new Callable<List<LockEntity>>() {
            @Override
            public List<LockEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                    int _cursorIndexOfUseFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "use_fingerprint");
                    // Rows come back in the order SQLite returns them, not the order of lockIds. A
                    // duplicate id in the input still yields that lock only once.
                    List<LockEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        LockEntity _item2 = new LockEntity(_cursor.getLong(_cursorIndexOfId), SecurityDao_Impl.this.lockTypeConverter.fromDbValue(_cursor.getInt(_cursorIndexOfType)), _cursor.isNull(_cursorIndexOfHash) ? null : _cursor.getString(_cursorIndexOfHash), _cursor.getInt(_cursorIndexOfUseFingerprint) != 0);
                        _result.add(_item2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<LockoutEntity>> findLockoutsByScope(LockScope scope, LockInputType inputType) {
        // Both conditions must hold, so only lockouts stored with exactly this scope and input
        // type pair match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_lockout WHERE scope == (?) AND input_type == (?)", 2);
        // Both enums are converted with the same converters the lockout adapter writes with, so
        // the integers compared are the stored ones.
        _statement.bindLong(1, this.lockScopeConverter.toDbValue(scope));
        _statement.bindLong(2, this.lockInputTypeConverter.toDbValue(inputType));
        return RxRoom.createSingle(new Callable<List<LockoutEntity>>() {
            @Override
            public List<LockoutEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfFailedAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_attempt_count");
                    int _cursorIndexOfLastAttemptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_attempt_time");
                    int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
                    int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
                    List<LockoutEntity> _result = new ArrayList<>(_cursor.getCount());
                    // Decodes each matching lockout the same way getAllLockouts does. The list is
                    // empty when no record has this scope and input type.
                    while (_cursor.moveToNext()) {
                        LockoutEntity _item = new LockoutEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfFailedAttemptCount), _cursor.getInt(_cursorIndexOfLastAttemptTime), SecurityDao_Impl.this.lockScopeConverter.fromDbValue(_cursor.getInt(_cursorIndexOfScope)), SecurityDao_Impl.this.lockInputTypeConverter.fromDbValue(_cursor.getInt(_cursorIndexOfInputType)));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same placeholder construction and binding as findLocksByIds, but with NOT IN. For ids {4,
     * 7}, it emits every lock whose id is neither 4 nor 7.
     */
    @Override
    public Single<List<LockEntity>> findLocksExcludeIds(Collection<Long> lockIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM tbl_lock WHERE id NOT IN (");
        int _inputSize = lockIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The placeholder count and the argument count again come from the same _inputSize, so
        // each position is bound exactly once below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (Long _item : lockIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.longValue());
            }
            _argIndex++;
        }
        return RxRoom.createSingle(new Callable<List<LockEntity>>() {
            @Override
            public List<LockEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                    int _cursorIndexOfUseFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "use_fingerprint");
                    List<LockEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        LockEntity _item2 = new LockEntity(_cursor.getLong(_cursorIndexOfId), SecurityDao_Impl.this.lockTypeConverter.fromDbValue(_cursor.getInt(_cursorIndexOfType)), _cursor.isNull(_cursorIndexOfHash) ? null : _cursor.getString(_cursorIndexOfHash), _cursor.getInt(_cursorIndexOfUseFingerprint) != 0);
                        _result.add(_item2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * COUNT(*) on a table without GROUP BY always yields one non-null row, so an empty table emits
     * 0. The exception branch only runs if no row comes back at all.
     */
    @Override
    public Single<Integer> getCredentialsCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_credentials", 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    // Checks both that a row exists and that its single column is not NULL before
                    // reading it.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Counts lifecycle rows with the same one-row aggregate and error path as getCredentialsCount.
     */
    @Override
    public Single<Integer> getLifecycleCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_lifecycle", 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<Integer> getLockCount() {
        // COUNT(id) counts only rows whose id is not NULL, unlike the COUNT(*) used for the other
        // two tables. It still yields one row, so the result is 0 when the table is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM tbl_lock", 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(SecurityDao_Impl.this.db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled COUNT query when this callable is collected, matching the
                // release in every other query method.
                _statement.release();
            }
        });
    }
}
