/*
 * Rx-based access to telemetry rows keyed by device id: insert or replace one or many rows, delete
 * all rows, find one row, and run a raw vacuum query.
 */
package ru.bravania.sdk.telemetry.data.db;

import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

public interface TelemetryDao {

  Single<List<Long>> insertOrReplace(final Collection<TelemetryEntity> entities);

  Single<Long> insertOrReplace(final TelemetryEntity entity);

  Completable deleteAll();

  Single<TelemetryEntity> find(long deviceId);

  int vacuumDb(SupportSQLiteQuery supportSQLiteQuery);
}
