package ru.bravania.sdk.history.data.db;

import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import ru.bravania.sdk.history.domain.model.EventGroup;

/**
 * Events of tbl_event. Ranges are half-open: from is included, to is not.
 */
public interface HistoryDao {

  /**
   * Newest first.
   */
  Single<List<EventEntity>> findEvents(long deviceId, Date from, Date to, Set<EventGroup> groups);

  Single<List<Long>> insertOrReplace(Collection<EventEntity> events);

  Completable delete(long deviceId, Date from, Date to);

  Completable deleteAll();

  int vacuumDb(SupportSQLiteQuery supportSQLiteQuery);
}
