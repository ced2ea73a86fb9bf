/*
 * Builds the SQLite database behind the SDK's data layer on top of Room: it creates, validates and
 * drops eleven tables and hands out one lazily built DAO per feature area. Room calls
 * createOpenHelper first, and its delegate runs table creation on a fresh file, validation after a
 * migration, and invalidation-tracker setup on every open. The invalidation tracker, the bulk
 * clear and the DAOs all share the single database object this class extends. The DAO fields are
 * filled on first request and reused, so each DAO exists at most once per database instance.
 */
package ru.bravania.sdk.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

import ru.bravania.sdk.device.data.db.DeviceDao;
import ru.bravania.sdk.device.data.db.DeviceDao_Impl;
import ru.bravania.sdk.history.data.db.HistoryDao;
import ru.bravania.sdk.history.data.db.HistoryDao_Impl;
import ru.bravania.sdk.security.data.db.SecurityDao;
import ru.bravania.sdk.security.data.db.SecurityDao_Impl;
import ru.bravania.sdk.telemetry.data.db.TelemetryDao;
import ru.bravania.sdk.telemetry.data.db.TelemetryDao_Impl;
import ru.bravania.sdk.tracksupport.data.db.TrackDao;
import ru.bravania.sdk.tracksupport.data.db.TrackDao_Impl;
import ru.bravania.sdk.vehicles.data.db.VehicleDao;
import ru.bravania.sdk.vehicles.data.db.VehicleDao_Impl;
import ru.bravania.sdk.xmlsettings.data.db.XmlSettingsFileDao;
import ru.bravania.sdk.xmlsettings.data.db.XmlSettingsFileDao_Impl;

/**
 * Concrete database that Room instantiates; it only wires schema, tracking and DAO creation, and
 * all query logic sits in the DAO implementation classes it constructs with this as the owning
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SdkDatabaseImpl_Impl extends SdkDatabaseImpl {
  // Cached DAO, filled once by its getter under a lock on this; volatile makes the unlocked first
  // read in the getter see a fully constructed object, and the other six DAO fields below follow
  // the same rule.
  private volatile DeviceDao _deviceDao;

  private volatile TrackDao _trackDao;

  private volatile XmlSettingsFileDao _xmlSettingsFileDao;

  private volatile SecurityDao _securityDao;

  private volatile HistoryDao _historyDao;

  private volatile VehicleDao _vehicleDao;

  private volatile TelemetryDao _telemetryDao;

  // Wraps the schema delegate in a RoomOpenHelper callback and passes it to the configured SQLite
  // helper factory, so table creation, migration checks and open hooks all run through the
  // delegate when the file is first opened.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 7 is given here; the two strings after the delegate are the identity hash and
    // the legacy hash, and RoomOpenHelper compares the first with the row stored in
    // room_master_table on open, so it must stay identical to the value written in
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs only when the file has no schema yet, or after dropAllTables on a destructive
      // migration; IF NOT EXISTS lets a partly created file be completed without errors.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // In tbl_device only selected and address may be NULL; the other columns need a value on
        // every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_device` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `shared` INTEGER NOT NULL, `position` INTEGER NOT NULL, `selected` INTEGER, `address` TEXT, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_device_name` ON `tbl_device` (`name`)");
        // SQLite treats NULLs as distinct in a unique index, so any number of devices may have
        // selected NULL, but two rows with selected = 1 make the second write fail with a
        // constraint error.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_device_selected` ON `tbl_device` (`selected`)");
        // Same rule as selected: many devices may lack an address, but a non-null address can
        // belong to one row only.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_device_address` ON `tbl_device` (`address`)");
        // position is NOT NULL and unique, so two devices cannot hold the same slot; moving device
        // A into a position held by device B fails unless B is moved away first.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_device_position` ON `tbl_device` (`position`)");
        // id is an INTEGER PRIMARY KEY without NOT NULL, so it aliases the SQLite rowid and an
        // insert with id NULL receives a new rowid instead of storing NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_xmlsettings_file` (`id` INTEGER, `device_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `hash` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The pair (device_id, type) is unique, so a device has at most one settings file per
        // type, while one device may still have several files of different types.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_xmlsettings_file_device_id_type` ON `tbl_xmlsettings_file` (`device_id`, `type`)");
        // hash and path are each unique across all devices, so the same file content or path
        // cannot be recorded twice.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_xmlsettings_file_hash` ON `tbl_xmlsettings_file` (`hash`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_xmlsettings_file_path` ON `tbl_xmlsettings_file` (`path`)");
        // AUTOINCREMENT keeps ids from being reused after deletes; the unique index on device_id
        // allows at most one slice row per device.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_slice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `version` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_slice_id` ON `tbl_slice` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_slice_device_id` ON `tbl_slice` (`device_id`)");
        // Nodes carry device_id and slice_id as plain integers; no foreign keys are declared, so
        // deleting a slice leaves its nodes in place unless the DAO removes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_node` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `slice_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `date` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `speed_index` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_node_id` ON `tbl_node` (`id`)");
        // The unique index on date spans the whole table, not one device or slice, so two nodes
        // with the same date value conflict even if they belong to different devices.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_node_date` ON `tbl_node` (`date`)");
        // Credentials are keyed by username, so an insert for an existing username conflicts with
        // the stored row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_credentials` (`username` TEXT NOT NULL, `pass_hash` TEXT NOT NULL, PRIMARY KEY(`username`))");
        // The only column is also the primary key, so each distinct keep_alive value can appear
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_lifecycle` (`keep_alive` INTEGER NOT NULL, PRIMARY KEY(`keep_alive`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_lock` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `hash` TEXT NOT NULL, `use_fingerprint` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // type is unique, allowing one lock row per type, and hash is unique across all lock rows;
        // use_fingerprint gets a plain index that permits repeats.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_lock_type` ON `tbl_lock` (`type`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_lock_hash` ON `tbl_lock` (`hash`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_lock_use_fingerprint` ON `tbl_lock` (`use_fingerprint`)");
        // failed_attempt_count and last_attempt_time are tracked per (scope, input_type) pair,
        // which the unique index below restricts to one row each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_lockout` (`id` INTEGER NOT NULL, `failed_attempt_count` INTEGER NOT NULL, `last_attempt_time` INTEGER NOT NULL, `scope` INTEGER NOT NULL, `input_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_lockout_scope_input_type` ON `tbl_lockout` (`scope`, `input_type`)");
        // group is backquoted because GROUP is an SQL keyword; this table has no index beyond the
        // rowid, so lookups by device_id or date scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `group` INTEGER NOT NULL, `type` INTEGER NOT NULL, `error_id` INTEGER NOT NULL, `source_id` INTEGER NOT NULL, `date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_vehicle` (`device_id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`device_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_telemetry` (`device_id` INTEGER NOT NULL, `visible` TEXT NOT NULL, `hidden` TEXT NOT NULL, PRIMARY KEY(`device_id`))");
        // Room's bookkeeping table; it is not dropped by dropAllTables, and the fixed id 42 with
        // INSERT OR REPLACE keeps exactly one identity row however often creation runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05e9423326cf18ec22d1ad3c835149b7')");
      }

      // Used for destructive migration: it removes every entity table, then lets each registered
      // callback react before createAllTables rebuilds the schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tbl_device`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_xmlsettings_file`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_slice`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_node`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_credentials`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_lifecycle`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_lock`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_lockout`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_event`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_vehicle`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_telemetry`");
        // mCallbacks is null when no callbacks were added to the builder, so each hook checks
        // before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file, so user callbacks see the complete empty
      // schema.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // The database reference must be stored before the invalidation tracker is initialised,
        // because the tracker works on this same database object.
        mDatabase = _db;
        // Sets up the tracker's temporary tables and triggers on this connection so DAO observers
        // are notified of writes to the tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes triggers left by full-text tables before migrations run; no shadow tables are
      // registered in createInvalidationTracker, so the call has nothing of this schema to act on.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after a migration; RoomOpenHelper calls onValidateSchema next.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Compares each table with what the entities expect, in the same order as createAllTables,
      // and returns at the first mismatch with a message naming the table, its entity class and
      // both descriptions; Room then refuses to open the database with that message.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTblDevice = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, SQLite type, NOT NULL flag, primary-key position, default
        // value and origin; for tbl_device only id has position 1, and every other column uses 0,
        // meaning not part of the key.
        _columnsTblDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDevice.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDevice.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected NOT NULL is false here, matching the nullable selected column in the CREATE
        // statement; changing either side alone makes validation fail.
        _columnsTblDevice.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDevice.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDevice.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDevice = new HashSet<TableInfo.Index>(4);
        // Index arguments are name, unique flag, column list and sort order per column; a name or
        // uniqueness flag that differs from the CREATE INDEX statement counts as a mismatch.
        _indicesTblDevice.add(new TableInfo.Index("index_tbl_device_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesTblDevice.add(new TableInfo.Index("index_tbl_device_selected", true, Arrays.asList("selected"), Arrays.asList("ASC")));
        _indicesTblDevice.add(new TableInfo.Index("index_tbl_device_address", true, Arrays.asList("address"), Arrays.asList("ASC")));
        _indicesTblDevice.add(new TableInfo.Index("index_tbl_device_position", true, Arrays.asList("position"), Arrays.asList("ASC")));
        final TableInfo _infoTblDevice = new TableInfo("tbl_device", _columnsTblDevice, _foreignKeysTblDevice, _indicesTblDevice);
        final TableInfo _existingTblDevice = TableInfo.read(_db, "tbl_device");
        // TableInfo equality covers columns, foreign keys and indices together, so an extra index
        // or a changed nullability triggers the failure branch as surely as a missing column.
        if (!_infoTblDevice.equals(_existingTblDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_device(ru.bravania.sdk.device.data.db.DeviceEntity).\n"
                  + " Expected:\n" + _infoTblDevice + "\n"
                  + " Found:\n" + _existingTblDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsTblXmlsettingsFile = new HashMap<String, TableInfo.Column>(5);
        // Expected NOT NULL is false with primary-key position 1, matching the INTEGER PRIMARY KEY
        // without NOT NULL in the CREATE statement for this table.
        _columnsTblXmlsettingsFile.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblXmlsettingsFile.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblXmlsettingsFile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblXmlsettingsFile.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblXmlsettingsFile.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblXmlsettingsFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblXmlsettingsFile = new HashSet<TableInfo.Index>(3);
        // Column order in a composite index matters for the comparison; listing (type, device_id)
        // instead would not match the index on disk.
        _indicesTblXmlsettingsFile.add(new TableInfo.Index("index_tbl_xmlsettings_file_device_id_type", true, Arrays.asList("device_id", "type"), Arrays.asList("ASC", "ASC")));
        _indicesTblXmlsettingsFile.add(new TableInfo.Index("index_tbl_xmlsettings_file_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
        _indicesTblXmlsettingsFile.add(new TableInfo.Index("index_tbl_xmlsettings_file_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
        final TableInfo _infoTblXmlsettingsFile = new TableInfo("tbl_xmlsettings_file", _columnsTblXmlsettingsFile, _foreignKeysTblXmlsettingsFile, _indicesTblXmlsettingsFile);
        final TableInfo _existingTblXmlsettingsFile = TableInfo.read(_db, "tbl_xmlsettings_file");
        if (!_infoTblXmlsettingsFile.equals(_existingTblXmlsettingsFile)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_xmlsettings_file(ru.bravania.sdk.xmlsettings.data.db.XmlSettingsFileEntity).\n"
                  + " Expected:\n" + _infoTblXmlsettingsFile + "\n"
                  + " Found:\n" + _existingTblXmlsettingsFile);
        }
        final HashMap<String, TableInfo.Column> _columnsTblSlice = new HashMap<String, TableInfo.Column>(3);
        _columnsTblSlice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSlice.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSlice.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSlice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSlice = new HashSet<TableInfo.Index>(2);
        // The slice id is both primary key and listed in its own unique index, and both must be
        // present on disk for this table to validate.
        _indicesTblSlice.add(new TableInfo.Index("index_tbl_slice_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblSlice.add(new TableInfo.Index("index_tbl_slice_device_id", true, Arrays.asList("device_id"), Arrays.asList("ASC")));
        final TableInfo _infoTblSlice = new TableInfo("tbl_slice", _columnsTblSlice, _foreignKeysTblSlice, _indicesTblSlice);
        final TableInfo _existingTblSlice = TableInfo.read(_db, "tbl_slice");
        if (!_infoTblSlice.equals(_existingTblSlice)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_slice(ru.bravania.sdk.tracksupport.data.db.SliceEntity).\n"
                  + " Expected:\n" + _infoTblSlice + "\n"
                  + " Found:\n" + _existingTblSlice);
        }
        final HashMap<String, TableInfo.Column> _columnsTblNode = new HashMap<String, TableInfo.Column>(8);
        _columnsTblNode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblNode.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblNode.put("slice_id", new TableInfo.Column("slice_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblNode.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblNode.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblNode.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblNode.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblNode.put("speed_index", new TableInfo.Column("speed_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblNode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblNode = new HashSet<TableInfo.Index>(2);
        _indicesTblNode.add(new TableInfo.Index("index_tbl_node_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // The expected unique index on date must exist on disk as well, so a migration that
        // rebuilds tbl_node has to recreate it with the same name.
        _indicesTblNode.add(new TableInfo.Index("index_tbl_node_date", true, Arrays.asList("date"), Arrays.asList("ASC")));
        final TableInfo _infoTblNode = new TableInfo("tbl_node", _columnsTblNode, _foreignKeysTblNode, _indicesTblNode);
        final TableInfo _existingTblNode = TableInfo.read(_db, "tbl_node");
        if (!_infoTblNode.equals(_existingTblNode)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_node(ru.bravania.sdk.tracksupport.data.db.NodeEntity).\n"
                  + " Expected:\n" + _infoTblNode + "\n"
                  + " Found:\n" + _existingTblNode);
        }
        final HashMap<String, TableInfo.Column> _columnsTblCredentials = new HashMap<String, TableInfo.Column>(2);
        // username is the single key column, so its position is 1; pass_hash is NOT NULL with
        // position 0.
        _columnsTblCredentials.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCredentials.put("pass_hash", new TableInfo.Column("pass_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCredentials = new HashSet<TableInfo.ForeignKey>(0);
        // An empty set means the live table must also have no indices; an index added only by
        // migration SQL would fail this check.
        final HashSet<TableInfo.Index> _indicesTblCredentials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblCredentials = new TableInfo("tbl_credentials", _columnsTblCredentials, _foreignKeysTblCredentials, _indicesTblCredentials);
        final TableInfo _existingTblCredentials = TableInfo.read(_db, "tbl_credentials");
        if (!_infoTblCredentials.equals(_existingTblCredentials)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_credentials(ru.bravania.sdk.security.data.db.CredentialsEntity).\n"
                  + " Expected:\n" + _infoTblCredentials + "\n"
                  + " Found:\n" + _existingTblCredentials);
        }
        final HashMap<String, TableInfo.Column> _columnsTblLifecycle = new HashMap<String, TableInfo.Column>(1);
        // The single column is NOT NULL and is the whole primary key.
        _columnsTblLifecycle.put("keep_alive", new TableInfo.Column("keep_alive", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLifecycle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLifecycle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblLifecycle = new TableInfo("tbl_lifecycle", _columnsTblLifecycle, _foreignKeysTblLifecycle, _indicesTblLifecycle);
        final TableInfo _existingTblLifecycle = TableInfo.read(_db, "tbl_lifecycle");
        if (!_infoTblLifecycle.equals(_existingTblLifecycle)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_lifecycle(ru.bravania.sdk.security.data.db.LifecycleEntity).\n"
                  + " Expected:\n" + _infoTblLifecycle + "\n"
                  + " Found:\n" + _existingTblLifecycle);
        }
        final HashMap<String, TableInfo.Column> _columnsTblLock = new HashMap<String, TableInfo.Column>(4);
        _columnsTblLock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLock.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLock.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLock.put("use_fingerprint", new TableInfo.Column("use_fingerprint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLock = new HashSet<TableInfo.Index>(3);
        _indicesTblLock.add(new TableInfo.Index("index_tbl_lock_type", true, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesTblLock.add(new TableInfo.Index("index_tbl_lock_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
        // Only use_fingerprint is expected as a non-unique index; type and hash must be unique on
        // disk.
        _indicesTblLock.add(new TableInfo.Index("index_tbl_lock_use_fingerprint", false, Arrays.asList("use_fingerprint"), Arrays.asList("ASC")));
        final TableInfo _infoTblLock = new TableInfo("tbl_lock", _columnsTblLock, _foreignKeysTblLock, _indicesTblLock);
        final TableInfo _existingTblLock = TableInfo.read(_db, "tbl_lock");
        if (!_infoTblLock.equals(_existingTblLock)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_lock(ru.bravania.sdk.security.data.db.LockEntity).\n"
                  + " Expected:\n" + _infoTblLock + "\n"
                  + " Found:\n" + _existingTblLock);
        }
        final HashMap<String, TableInfo.Column> _columnsTblLockout = new HashMap<String, TableInfo.Column>(5);
        _columnsTblLockout.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLockout.put("failed_attempt_count", new TableInfo.Column("failed_attempt_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLockout.put("last_attempt_time", new TableInfo.Column("last_attempt_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLockout.put("scope", new TableInfo.Column("scope", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLockout.put("input_type", new TableInfo.Column("input_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLockout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLockout = new HashSet<TableInfo.Index>(1);
        // The composite unique index must list scope before input_type to match the CREATE INDEX
        // statement.
        _indicesTblLockout.add(new TableInfo.Index("index_tbl_lockout_scope_input_type", true, Arrays.asList("scope", "input_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTblLockout = new TableInfo("tbl_lockout", _columnsTblLockout, _foreignKeysTblLockout, _indicesTblLockout);
        final TableInfo _existingTblLockout = TableInfo.read(_db, "tbl_lockout");
        if (!_infoTblLockout.equals(_existingTblLockout)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_lockout(ru.bravania.sdk.security.data.db.LockoutEntity).\n"
                  + " Expected:\n" + _infoTblLockout + "\n"
                  + " Found:\n" + _existingTblLockout);
        }
        final HashMap<String, TableInfo.Column> _columnsTblEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsTblEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEvent.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column map keys are the plain names, without the backquotes the CREATE statement
        // needs for group.
        _columnsTblEvent.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEvent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEvent.put("error_id", new TableInfo.Column("error_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEvent.put("source_id", new TableInfo.Column("source_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEvent.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEvent = new TableInfo("tbl_event", _columnsTblEvent, _foreignKeysTblEvent, _indicesTblEvent);
        final TableInfo _existingTblEvent = TableInfo.read(_db, "tbl_event");
        if (!_infoTblEvent.equals(_existingTblEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event(ru.bravania.sdk.history.data.db.EventEntity).\n"
                  + " Expected:\n" + _infoTblEvent + "\n"
                  + " Found:\n" + _existingTblEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsTblVehicle = new HashMap<String, TableInfo.Column>(3);
        // device_id is the only key column, so each device has at most one vehicle row.
        _columnsTblVehicle.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblVehicle.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblVehicle.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblVehicle = new TableInfo("tbl_vehicle", _columnsTblVehicle, _foreignKeysTblVehicle, _indicesTblVehicle);
        final TableInfo _existingTblVehicle = TableInfo.read(_db, "tbl_vehicle");
        if (!_infoTblVehicle.equals(_existingTblVehicle)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_vehicle(ru.bravania.sdk.vehicles.data.db.VehicleEntity).\n"
                  + " Expected:\n" + _infoTblVehicle + "\n"
                  + " Found:\n" + _existingTblVehicle);
        }
        final HashMap<String, TableInfo.Column> _columnsTblTelemetry = new HashMap<String, TableInfo.Column>(3);
        // visible and hidden are NOT NULL text columns, so a telemetry row needs both values, even
        // if empty.
        _columnsTblTelemetry.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTelemetry.put("visible", new TableInfo.Column("visible", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTelemetry.put("hidden", new TableInfo.Column("hidden", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTelemetry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTelemetry = new TableInfo("tbl_telemetry", _columnsTblTelemetry, _foreignKeysTblTelemetry, _indicesTblTelemetry);
        final TableInfo _existingTblTelemetry = TableInfo.read(_db, "tbl_telemetry");
        if (!_infoTblTelemetry.equals(_existingTblTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_telemetry(ru.bravania.sdk.telemetry.data.db.TelemetryEntity).\n"
                  + " Expected:\n" + _infoTblTelemetry + "\n"
                  + " Found:\n" + _existingTblTelemetry);
        }
        // Reached only when all eleven tables matched; a null message is allowed because nothing
        // failed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05e9423326cf18ec22d1ad3c835149b7", "a91baa3472ffa69cdd3a4fa1fb032c0c");
    // The file name comes from the builder's configuration; with a null name the SQLite helper
    // opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the database configuration builds the actual helper, so opening,
    // locking and the SQLite library used depend on that factory, not on this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the eleven entity tables by name, so observers keyed by these table names are
  // notified after writes; the maps for full-text shadow tables and views are empty because the
  // schema declares neither.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_device","tbl_xmlsettings_file","tbl_slice","tbl_node","tbl_credentials","tbl_lifecycle","tbl_lock","tbl_lockout","tbl_event","tbl_vehicle","tbl_telemetry");
  }

  // Empties every entity table in one transaction and then compacts the file; room_master_table is
  // left untouched, so the identity hash survives and the next open sees a valid schema.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Opening the writable database here may itself trigger creation or migration if the file has
    // not been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the database class instead of the raw connection, so the
      // invalidation tracker can sync and notify observers of all eleven deletes as one change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_device`");
      _db.execSQL("DELETE FROM `tbl_xmlsettings_file`");
      _db.execSQL("DELETE FROM `tbl_slice`");
      _db.execSQL("DELETE FROM `tbl_node`");
      _db.execSQL("DELETE FROM `tbl_credentials`");
      _db.execSQL("DELETE FROM `tbl_lifecycle`");
      _db.execSQL("DELETE FROM `tbl_lock`");
      _db.execSQL("DELETE FROM `tbl_lockout`");
      _db.execSQL("DELETE FROM `tbl_event`");
      _db.execSQL("DELETE FROM `tbl_vehicle`");
      _db.execSQL("DELETE FROM `tbl_telemetry`");
      // Without this call endTransaction rolls back, so a failure in any DELETE leaves every table
      // as it was.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a DELETE throws, so the connection is not left holding a
      // write transaction.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log back into the main file so the following
      // VACUUM can reclaim the space the deleted rows used; the query cursor is closed at once
      // because only its side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so if the caller was already inside an outer
      // transaction the compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, which Room uses to
  // check that every required converter was supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(XmlSettingsFileDao.class, XmlSettingsFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SecurityDao.class, SecurityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TelemetryDao.class, TelemetryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty, so no auto-migration specs are needed when the database is built.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list regardless of the specs passed in, so Room receives no auto-migrations
  // from this class.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A fixed-size list built from an empty array; any add to it throws
    // UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the second check
  // inside the lock keeps two threads that both saw null from building two DAOs.
  @Override
  public DeviceDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  // Same lazy pattern as getDeviceDao; the track DAO works on the slice and node tables through
  // this database.
  @Override
  public TrackDao getTrackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  // Same lazy pattern; all seven getters lock on this, so first-time creation of different DAOs is
  // serialised but later calls take no lock.
  @Override
  public XmlSettingsFileDao getXmlSettingsFileDao() {
    if (_xmlSettingsFileDao != null) {
      return _xmlSettingsFileDao;
    } else {
      synchronized(this) {
        if(_xmlSettingsFileDao == null) {
          _xmlSettingsFileDao = new XmlSettingsFileDao_Impl(this);
        }
        return _xmlSettingsFileDao;
      }
    }
  }

  // Same lazy pattern; the returned DAO is shared by all callers, so it must hold no per-caller
  // state.
  @Override
  public SecurityDao getSecurityDao() {
    if (_securityDao != null) {
      return _securityDao;
    } else {
      synchronized(this) {
        if(_securityDao == null) {
          _securityDao = new SecurityDao_Impl(this);
        }
        return _securityDao;
      }
    }
  }

  // Same lazy pattern, returning the one history DAO built on this database.
  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  // Same lazy pattern, returning the one vehicle DAO built on this database.
  @Override
  public VehicleDao getVehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  // Same lazy pattern; the DAO receives this database, so its queries use the same open helper and
  // invalidation tracker as every other DAO here.
  @Override
  public TelemetryDao getTelemetryDao() {
    if (_telemetryDao != null) {
      return _telemetryDao;
    } else {
      synchronized(this) {
        if(_telemetryDao == null) {
          _telemetryDao = new TelemetryDao_Impl(this);
        }
        return _telemetryDao;
      }
    }
  }
}
