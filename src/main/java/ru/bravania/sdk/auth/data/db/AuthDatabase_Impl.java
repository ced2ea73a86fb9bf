/*
 * Creates and manages the SQLite store behind AuthDatabase through Room. createOpenHelper supplies
 * a RoomOpenHelper delegate that creates, drops, opens and validates the single tbl_auth table at
 * schema version 2, then passes it to the configured SQLiteOpenHelper factory.
 * createInvalidationTracker registers tbl_auth so that changes to it reach observers.
 * clearAllTables wipes the table, and getAuthDao lazily builds one shared AuthDao_Impl bound to
 * this database.
 */
package ru.bravania.sdk.auth.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthDatabase_Impl extends AuthDatabase {
  // Volatile so that the double-checked locking in getAuthDao lets other threads see the DAO only
  // once it is fully built.
  private volatile AuthDao _authDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 goes to the delegate, and the two hash strings after it are compared by
    // RoomOpenHelper with the identity hash stored in the file; the first must equal the value
    // inserted into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a nullable INTEGER PRIMARY KEY, so SQLite treats it as the rowid alias and assigns
        // a new value when a row is inserted with a null id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_auth` (`id` INTEGER, `slid_user_token` TEXT NOT NULL, `slid_user_id` INTEGER NOT NULL, `slid_auth_contact_id` INTEGER, `slnet_user_id` INTEGER NOT NULL, `slid_user_has_email` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // With these three unique indexes, a second row that repeats a token, slid_user_id or
        // slnet_user_id breaks a unique constraint.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_auth_slid_user_token` ON `tbl_auth` (`slid_user_token`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_auth_slid_user_id` ON `tbl_auth` (`slid_user_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_auth_slnet_user_id` ON `tbl_auth` (`slnet_user_id`)");
        // Row 42 records the identity hash that RoomOpenHelper checks on later opens; if the
        // schema changes and this hash and the helper's hash are not both updated, opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff5bbaacdb2264a71c70905d662f2a4b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration: only tbl_auth is dropped, then every registered callback
        // is told about it.
        _db.execSQL("DROP TABLE IF EXISTS `tbl_auth`");
        // mCallbacks may be null when no callbacks were registered, so each loop guards against
        // it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before tracker setup and callbacks so that queries made from
        // onOpen callbacks go through it.
        mDatabase = _db;
        // Sets up change tracking on this connection, which the tracker built in
        // createInvalidationTracker relies on.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary-key position and default; for example
        // id is nullable with position 1, while the other columns have position 0.
        final HashMap<String, TableInfo.Column> _columnsTblAuth = new HashMap<String, TableInfo.Column>(6);
        _columnsTblAuth.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAuth.put("slid_user_token", new TableInfo.Column("slid_user_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAuth.put("slid_user_id", new TableInfo.Column("slid_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAuth.put("slid_auth_contact_id", new TableInfo.Column("slid_auth_contact_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAuth.put("slnet_user_id", new TableInfo.Column("slnet_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAuth.put("slid_user_has_email", new TableInfo.Column("slid_user_has_email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAuth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAuth = new HashSet<TableInfo.Index>(3);
        _indicesTblAuth.add(new TableInfo.Index("index_tbl_auth_slid_user_token", true, Arrays.asList("slid_user_token"), Arrays.asList("ASC")));
        _indicesTblAuth.add(new TableInfo.Index("index_tbl_auth_slid_user_id", true, Arrays.asList("slid_user_id"), Arrays.asList("ASC")));
        _indicesTblAuth.add(new TableInfo.Index("index_tbl_auth_slnet_user_id", true, Arrays.asList("slnet_user_id"), Arrays.asList("ASC")));
        final TableInfo _infoTblAuth = new TableInfo("tbl_auth", _columnsTblAuth, _foreignKeysTblAuth, _indicesTblAuth);
        // Reads the live schema; equality covers columns, foreign keys and indices, so any drift,
        // such as a missing index, returns a failed result that shows both descriptions.
        final TableInfo _existingTblAuth = TableInfo.read(_db, "tbl_auth");
        if (! _infoTblAuth.equals(_existingTblAuth)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_auth(ru.bravania.sdk.auth.data.db.AuthEntity).\n"
                  + " Expected:\n" + _infoTblAuth + "\n"
                  + " Found:\n" + _existingTblAuth);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff5bbaacdb2264a71c70905d662f2a4b", "8d4c11550da91a7d8cd265cdb8b1d967");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and tbl_auth is the only
    // observed table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_auth");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_auth`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so that the deletion is written from the
      // WAL into the main file; VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters AuthDao_Impl needs, so that Room can check they were supplied in
    // the configuration.
    _typeConvertersMap.put(AuthDao.class, AuthDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined, so moving between versions relies on migrations from the
    // configuration or on the destructive path.
    return Arrays.asList();
  }

  @Override
  public AuthDao getAuthDao() {
    // Fast path without locking; the check is repeated inside synchronized so that two racing
    // threads still create only one AuthDao_Impl.
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          _authDao = new AuthDao_Impl(this);
        }
        return _authDao;
      }
    }
  }
}
