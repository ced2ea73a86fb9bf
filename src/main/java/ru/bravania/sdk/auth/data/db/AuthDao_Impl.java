/*
 * Maps AuthEntity objects to and from rows of tbl_auth through Room and returns every operation as
 * an RxJava Single or Completable. bindEntity and bindId hold the one column-to-index mapping that
 * the insert, update and delete adapters share. Writes go through inTransaction, which wraps an
 * adapter or shared-statement call in a transaction that rolls back when the call throws. Reads go
 * through QueryCallable, which turns cursor rows into AuthEntity objects and passes the list to
 * read(). getAll emits that list whole, while the lookups use findOne, which fails with
 * EmptyResultSetException when no row matches.
 */
package ru.bravania.sdk.auth.data.db;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the tbl_auth table. Writes run in a transaction when subscribed; reads run their
 * query again on each subscription.
 */
public final class AuthDao_Impl implements AuthDao {
    /**
     * Column order fixes the bind indexes that bindEntity uses: id 1, slid_user_token 2,
     * slid_user_id 3, slid_auth_contact_id 4, slnet_user_id 5, slid_user_has_email 6. Reordering
     * this list without changing bindEntity would write values into the wrong columns.
     */
    private static final String COLUMNS = "`id`,`slid_user_token`,`slid_user_id`,`slid_auth_contact_id`,`slnet_user_id`,`slid_user_has_email`";

    private final RoomDatabase db;

    /**
     * INSERT OR ABORT: a row that breaks a table constraint throws from insertAndReturnId, and
     * inTransaction then rolls back and fails the Single.
     */
    private final EntityInsertionAdapter<AuthEntity> insertAdapter;

    /**
     * INSERT OR REPLACE: a conflicting existing row is removed and the new one is written, so
     * insertOrReplace emits a row id instead of failing on the conflict.
     */
    private final EntityInsertionAdapter<AuthEntity> insertOrReplaceAdapter;

    private final EntityDeletionOrUpdateAdapter<AuthEntity> updateAdapter;

    private final EntityDeletionOrUpdateAdapter<AuthEntity> deleteAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Room asks for the type converters this DAO needs; none are listed, because every column
     * binds and reads directly as a string or number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public AuthDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<AuthEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_auth` (" + COLUMNS + ") VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AuthEntity value) {
                bindEntity(statement, value);
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<AuthEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_auth` (" + COLUMNS + ") VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AuthEntity value) {
                bindEntity(statement, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AuthEntity>(db) {
            @Override
            public String createQuery() {
                // Seven placeholders: bindEntity fills the six SET values, and bindId fills the
                // seventh with the id again, so the row is matched by the entity's own id.
                return "UPDATE OR ABORT `tbl_auth` SET `id` = ?,`slid_user_token` = ?,`slid_user_id` = ?,`slid_auth_contact_id` = ?,`slnet_user_id` = ?,`slid_user_has_email` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AuthEntity value) {
                bindEntity(statement, value);
                // A null id binds NULL here, and `id = NULL` is never true in SQL, so such an
                // entity updates no row and adds 0 to the count.
                bindId(statement, 7, value);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AuthEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tbl_auth` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AuthEntity value) {
                // The same NULL rule as in the update applies: an entity with no id deletes
                // nothing.
                bindId(statement, 1, value);
            }
        };
        // A single compiled statement reused across calls, so deleteAll must acquire and release
        // it around each use.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_auth";
            }
        };
    }

    private static void bindEntity(SupportSQLiteStatement statement, AuthEntity value) {
        bindId(statement, 1, value);
        statement.bindString(2, value.getSlidUserToken());
        statement.bindLong(3, value.getSlidUserId());
        // A null contact id is stored as SQL NULL and read back as null through the isNull check
        // in QueryCallable.
        if (value.getSlidAuthContactId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, value.getSlidAuthContactId());
        }
        statement.bindLong(5, value.getSlnetUserId());
        // Booleans are stored as integers: true writes 1 and false writes 0, and reading treats
        // any nonzero value as true.
        statement.bindLong(6, value.getSlidHasEmail() ? 1L : 0L);
    }

    /**
     * Used at index 1 by inserts, updates and delete, and at index 7 for the update's WHERE; a
     * null id becomes SQL NULL.
     */
    private static void bindId(SupportSQLiteStatement statement, int index, AuthEntity value) {
        if (value.getId() == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.getId());
        }
    }

    @Override
    public Single<List<AuthEntity>> getAll() {
        // The query is acquired and bound once per getAll() call, and the returned Single runs it
        // again on every subscription. No rows gives an empty list, not an error.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_auth", 0);
        return RxRoom.createSingle(new QueryCallable<List<AuthEntity>>(statement) {
            @Override
            List<AuthEntity> read(List<AuthEntity> rows) {
                return rows;
            }
        });
    }

    @Override
    public Single<AuthEntity> getSingle() {
        // With no ORDER BY, SQLite decides which row comes first when the table holds several; an
        // empty table fails the Single with EmptyResultSetException.
        return findOne(RoomSQLiteQuery.acquire("SELECT * FROM tbl_auth LIMIT 1", 0));
    }

    @Override
    public Single<AuthEntity> findByUserToken(String token) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_auth WHERE slid_user_token = ? LIMIT 1", 1);
        statement.bindString(1, token);
        return findOne(statement);
    }

    @Override
    public Single<AuthEntity> findBySlidId(long slidId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_auth WHERE slid_user_id = ? LIMIT 1", 1);
        statement.bindLong(1, slidId);
        return findOne(statement);
    }

    @Override
    public Single<AuthEntity> findBySlnetId(long slnetId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_auth WHERE slnet_user_id = ? LIMIT 1", 1);
        statement.bindLong(1, slnetId);
        return findOne(statement);
    }

    @Override
    public Single<Long> insert(final AuthEntity user) {
        // Emits the SQLite row id of the inserted row.
        return inTransaction(() -> insertAdapter.insertAndReturnId(user));
    }

    @Override
    public Single<Long> insertOrReplace(final AuthEntity user) {
        return inTransaction(() -> insertOrReplaceAdapter.insertAndReturnId(user));
    }

    @Override
    public Single<Integer> update(final AuthEntity... users) {
        // Emits the total number of rows changed across all given entities; for example, two
        // entities with ids and one with a null id give at most 2.
        return inTransaction(() -> updateAdapter.handleMultiple(users));
    }

    @Override
    public Single<Integer> update(final List<AuthEntity> users) {
        return inTransaction(() -> updateAdapter.handleMultiple(users));
    }

    @Override
    public Completable delete(final List<AuthEntity> users) {
        // ignoreElement drops the count, so the Completable completes even when no row matched.
        return inTransaction(() -> deleteAdapter.handleMultiple(users)).ignoreElement();
    }

    @Override
    public Completable delete(final AuthEntity... users) {
        // Arrays.asList wraps the varargs array as a list and reuses the list overload.
        return delete(Arrays.asList(users));
    }

    @Override
    public Completable deleteAll() {
        return inTransaction(() -> {
            // The shared statement is released in finally, so it is returned for the next
            // deleteAll even when the delete throws.
            SupportSQLiteStatement statement = deleteAllStatement.acquire();
            try {
                return statement.executeUpdateDelete();
            } finally {
                deleteAllStatement.release(statement);
            }
        }).ignoreElement();
    }

    /**
     * Nothing runs until subscription. If write throws, setTransactionSuccessful is skipped,
     * endTransaction rolls the transaction back, and the exception fails the Single; on success,
     * the write's result is emitted.
     */
    private <T> Single<T> inTransaction(final Callable<T> write) {
        return Single.fromCallable(() -> {
            db.beginTransaction();
            try {
                T result = write.call();
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        });
    }

    private Single<AuthEntity> findOne(final RoomSQLiteQuery statement) {
        return RxRoom.createSingle(new QueryCallable<AuthEntity>(statement) {
            @Override
            AuthEntity read(List<AuthEntity> rows) {
                // An empty result fails the Single with EmptyResultSetException, whose message
                // ends with the query's SQL with placeholders unbound, for example WHERE
                // slid_user_id = ? LIMIT 1.
                if (rows.isEmpty()) {
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                }
                return rows.get(0);
            }
        });
    }

    /**
     * Runs the query, maps every row to an entity and hands the list to read().
     */
    private abstract class QueryCallable<T> implements Callable<T> {
        private final RoomSQLiteQuery statement;

        QueryCallable(RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        /**
         * Receives every mapped row: getAll returns the list as it is, and findOne takes the first
         * row or fails.
         */
        abstract T read(List<AuthEntity> rows);

        @Override
        public T call() {
            // Runs the bound query on db; the cursor is closed in finally even if mapping throws.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            try {
                // Indexes are looked up by column name, so SELECT * may return the columns in any
                // order; a missing column throws IllegalArgumentException before any row is read.
                int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int token = CursorUtil.getColumnIndexOrThrow(cursor, "slid_user_token");
                int slidUserId = CursorUtil.getColumnIndexOrThrow(cursor, "slid_user_id");
                int contactId = CursorUtil.getColumnIndexOrThrow(cursor, "slid_auth_contact_id");
                int slnetUserId = CursorUtil.getColumnIndexOrThrow(cursor, "slnet_user_id");
                int hasEmail = CursorUtil.getColumnIndexOrThrow(cursor, "slid_user_has_email");
                List<AuthEntity> rows = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // id and contact id are read as null when the column is NULL, and the other
                    // columns are read directly; has_email turns 0 into false and 1 into true.
                    rows.add(new AuthEntity(
                            cursor.isNull(id) ? null : cursor.getLong(id),
                            cursor.getString(token),
                            cursor.getLong(slidUserId),
                            cursor.isNull(contactId) ? null : cursor.getLong(contactId),
                            cursor.getLong(slnetUserId),
                            cursor.getInt(hasEmail) != 0));
                }
                return read(rows);
            } finally {
                cursor.close();
            }
        }

        /**
         * The query is released only when this callable is garbage-collected, not after call().
         * The Single may run call() again on a later subscription and needs the bound query still
         * intact.
         */
        @Override
        protected void finalize() {
            statement.release();
        }
    }
}
