/*
 * Serves a device's event history from a local database and a network client, and keeps the texts
 * for event types, sources and errors in a per-language cache storage. getEvents reads stored rows
 * first. Unless the requested days are already marked fully loaded and end before today, it then
 * fetches the range from the server, replaces the stored range and reads it back. Each row becomes
 * an Event in two passes: its type description is found first, then its source and error texts,
 * each looked up in an in-memory copy of the cache storage before asking the server, with server
 * answers merged back into the storage. Top-level helpers turn server events into rows and rows
 * into domain events, build per-language cache keys and compute local day starts.
 */
package ru.bravania.sdk.history.data

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleJust
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.model.event.EventDescriptionV5
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5
import ru.bravania.lib.slnet.model.event.EventErrorV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5
import ru.bravania.lib.slnet.model.event.EventSourceV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5
import ru.bravania.lib.slnet.model.event.EventsV5
import ru.bravania.lib.slnet.model.event.Period
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.history.data.db.EventEntity
import ru.bravania.sdk.history.data.db.HistoryDao
import ru.bravania.sdk.history.data.storage.HistoryDayLoadedStorage
import ru.bravania.sdk.history.data.storage.HistoryStorage
import ru.bravania.sdk.history.domain.HistoryRepository
import ru.bravania.sdk.history.domain.model.Event
import ru.bravania.sdk.history.domain.model.EventGroup
import ru.bravania.sdk.history.domain.model.Filter
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.Calendar
import ru.bravania.lib.slnet.model.event.EventV5

/**
 * Implements HistoryRepository. Blocking database, storage and cache work is moved onto the
 * injected scheduler, and timeProvider.now, not the system clock, decides which day counts as
 * today.
 */
@Suppress("SameParameterValue")
class HistoryRepositoryImpl internal constructor(
    private val historyStorage: HistoryStorage,
    private val historyDayLoadedStorage: HistoryDayLoadedStorage,
    internal val cacheStorage: CacheStorage,
    private val historyDao: HistoryDao,
    private val slnetClient: SlnetClient,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : HistoryRepository {

    /**
     * In-memory copy of the stored descriptions, paired with the language it was loaded for. It
     * stays null until the first reload, and it is replaced as a whole pair so a reader never sees
     * one language's tag with another language's data.
     */
    private val descriptionsCached = AtomicReference<Pair<String, Single<EventDescriptionsV5>>>()
    /**
     * Same pattern as the descriptions copy, for source texts looked up by code.
     */
    private val sourcesCached = AtomicReference<Pair<String, Single<EventSourcesV5>>>()
    /**
     * Same pattern as the descriptions copy, for error texts looked up by code.
     */
    private val errorsCached = AtomicReference<Pair<String, Single<EventErrorsV5>>>()

    /**
     * Read on every access, so after the default locale changes, the next lookup sees a language
     * mismatch and reloads the cache for the new language.
     */
    private val currentLanguage: String
        get() = Locale.getDefault().language

    /**
     * Emits the stored list first, then the server-backed list. Each getEventsLocal call publishes
     * a description-only list before the list with source and error texts, so one request can
     * deliver several lists. The inner chain is subscribed inside the emitter and its disposable
     * is handed over, so cancelling the outer Flowable disposes the database and network work.
     */
    override fun getEvents(deviceId: Long,
                           from: Date,
                           to: Date,
                           groups: Set<EventGroup>): Flowable<List<Event>> =
        createFlowable<List<Event>> { e ->
            val currentDayStart = Date(timeProvider.now).getDayStartTimestamp()
            // Takes the day that contains to minus one day. If to is tomorrow at 00:00 this gives
            // today's start, which equals currentDayStart, so the server is asked. If to is today
            // at 00:00 it gives yesterday's start, and stored data can be enough.
            val toDayStart = Date(to.time - TimeUnit.DAYS.toMillis(1)).getDayStartTimestamp()
            // The flag is read under from.time exactly, while putDayFullyLoadedIfNeeded writes
            // event day starts, so the two match only when from is a local day start.
            val daysFullyLoaded = historyDayLoadedStorage.getDayFullyLoaded(deviceId, from.time)
            // Local-only path: the day is marked loaded and the range ends before today, so the
            // server is not asked.
            return@createFlowable if (daysFullyLoaded && currentDayStart > toDayStart) {
                getEventsLocal(deviceId, from, to, groups) { e.onNext(it) }.toFlowable()
            } else {
                // If the server part fails, the stored rows are read again without publishing
                // intermediate lists, so the stream still ends with a list instead of an error.
                getEventsLocal(deviceId, from, to, groups) { e.onNext(it) }
                    .toFlowable()
                    .concatWith(getEventsRemote(deviceId, from, to, groups) { e.onNext(it) }
                        .onErrorResumeNext(getEventsLocal(deviceId, from, to, groups)))
            }
                .doOnNext { e.onNext(it) }
                .doOnError { e.onError(it) }
                .doOnComplete { e.onComplete() }
                .subscribe()
                .let { e.setDisposable(it) }
        }

    /**
     * Deletes every row, then runs VACUUM as a raw query to shrink the database file. Only after
     * both succeed are the fully-loaded day marks dropped, so a failed delete leaves the marks in
     * place.
     */
    override fun clear(): Completable = historyDao.deleteAll()
        .andThen(Completable.fromAction {
            val sql: SupportSQLiteQuery = SimpleSQLiteQuery("VACUUM")
            historyDao.vacuumDb(sql)
        })
        .doOnComplete { historyDayLoadedStorage.clear() }
        .subscribeOn(scheduler)
        .doOnSubscribe { SLog.v(TAG, "[deleteAll] no args") }
        .doOnComplete { SLog.v(TAG, "[deleteAll] completed") }
        .doOnError { SLog.e(TAG, "[deleteAll] failed: %s", it) }

    /**
     * Reads rows for the device, range and groups in two passes. In the first pass each row gets
     * its description; concatMapSingle asks for one at a time and keeps row order. That list goes
     * to publish. In the second pass each event gets its source and error texts from the captured
     * rows. An empty query result gives an empty list, which is also published.
     */
    private fun getEventsLocal(deviceId: Long,
                               from: Date,
                               to: Date,
                               groups: Set<EventGroup>,
                               publish: (List<Event>) -> Unit = {}): Single<List<Event>> {
        // Filled when the query succeeds and read in the second pass, which needs the stored rows
        // themselves and not only the built events.
        val eventEntities: MutableList<EventEntity> = mutableListOf()
        return historyDao.findEvents(deviceId, from, to, groups)
            .subscribeOn(scheduler)
            .doOnSuccess(eventEntities::addAll)
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMapSingle { event -> getEventDescription(event.type).map { it.eventWithDescription(event) } }
            .toList()
            .map { it.toList() }
            .doOnSuccess { eventsWithDescription -> publish(eventsWithDescription) }
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMapSingle { event -> event.eventWithSourceAndError(eventEntities) }
            .toList()
            .map { it.toList() }
            .doOnSuccess { SLog.v(TAG, "[getEventsLocal] succeed: %s", it.size) }
            .doOnError { SLog.e(TAG, "[getEventsLocal] failed: %s", it) }
    }

    /**
     * groups is not sent to the server, so group filtering happens only in the final local read.
     * The stored range is deleted before the insert, so events the server no longer returns
     * disappear locally. Day marks are derived from the inserted rows. The result is read back
     * from the database, so local and remote paths build events the same way.
     */
    private fun getEventsRemote(deviceId: Long,
                                from: Date,
                                to: Date,
                                groups: Set<EventGroup>,
                                publish: (List<Event>) -> Unit): Single<List<Event>> {
        // The server takes whole seconds, so the sub-second part is dropped: for example, 5_999 ms
        // becomes 5 s. The value is then narrowed to Int for Period.
        val fromSeconds = TimeUnit.MILLISECONDS.toSeconds(from.time)
        val toSeconds = TimeUnit.MILLISECONDS.toSeconds(to.time)
        // Events that mapToEntity rejects become null and are dropped by listOfNotNull, so one
        // malformed server entry is skipped instead of failing the request.
        return slnetClient.event
            .getEventsV5(deviceId, Period(fromSeconds.toInt(), toSeconds.toInt()))
            .map { it.toList() }
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapIterable { listOfNotNull(it.toEntity(deviceId)) }
            .toList()
            .map { it.toList() }
            .flatMap { entries ->
                historyDao.delete(deviceId, from, to)
                    .andThen(historyDao.insertOrReplace(entries))
                    .doOnSuccess { putDayFullyLoadedIfNeeded(cacheStorage, deviceId, entries, from.time) }
            }
            .doOnSuccess { SLog.v(TAG, "[getEventsRemote] succeed: %s", it.size) }
            .doOnError { SLog.e(TAG, "[getEventsRemote] failed: %s", it) }
            .flatMap { getEventsLocal(deviceId, from, to, groups, { publish(it) }) }
            .subscribeOn(scheduler)
    }

    /**
     * Picks the wrapper by which ids are real, where null or 0 means absent. For example, sourceId
     * 12 with errorId 0 gives EventWithSource holding the description and source 12. Both ids null
     * gives EventWithoutSourceAndError with no lookup. zip waits for every lookup, so if any one
     * fails the whole result fails.
     */
    fun getEventsData(description: String, eventId: Int?, sourceId: Int?, errorId: Int?): Single<out EventsDataWrapper> {
        val data: Single<out EventsDataWrapper>
        if (sourceExists(sourceId) && errorExists(errorId)) {
            data = Single.zip(
                Single.just(EventDescriptionV5(eventId, description)),
                (sourceId?.let { getSource(it) }),
                (errorId?.let { getError(it) })
            ) { description, source, error ->
                Triple(description, source, error)
            }.map(::EventWithSourceAndError)
        } else if (sourceExists(sourceId) && !errorExists(errorId)) {
            data = Single.zip(
                Single.just(EventDescriptionV5(eventId, description)),
                (sourceId?.let { getSource(it) })
            ) { description, source ->
                Pair(description, source)
            }.map(::EventWithSource)
        } else if (errorExists(errorId) && !sourceExists(sourceId)) {
            data = Single.zip<EventDescriptionV5, EventErrorV5, Pair<EventDescriptionV5, EventErrorV5>>(
                Single.just(EventDescriptionV5(eventId, description)),
                (errorId?.let { getError(it) })
            ) { description, error ->
                Pair(description, error)
            }.map(::EventWithError)
        } else {
            data = Single.just(EventDescriptionV5(eventId, description)).map(::EventWithoutSourceAndError)
        }
        return data
    }

    /**
     * Looks the event's source and error ids up in the stored rows it was read from and fills in
     * their texts.
     */
    private fun Event.eventWithSourceAndError(entities: List<EventEntity>): Single<Event> =
        LocalEventLoader(ArrayList(entities), this@HistoryRepositoryImpl)(this)
            .map { mapEvents(listOf(it)).first() }

    /**
     * 0 is what mapToEntity stores when the server sends no source id, so 0 is treated as absent
     * just like null.
     */
    private fun sourceExists(sourceId: Int?): Boolean {
        return null != sourceId && NO_SOURCE != sourceId
    }

    /**
     * Same rule as sourceExists, applied to error ids.
     */
    private fun errorExists(errorId: Int?): Boolean {
        return null != errorId && NO_ERROR != errorId
    }

    /**
     * Description text for an event type, taken from the cache when present and from the server
     * otherwise.
     */
    override fun getDescription(type: Int): Single<String> =
        getEventDescription(type).map { it.description.toString() }

    /**
     * switchIfEmpty subscribes to the server call only when the cache has no match. That call
     * fails if the server reply does not contain the requested type.
     */
    private fun getEventDescription(eventId: Int): Single<EventDescriptionV5> =
        getDescriptionLocal(eventId, currentLanguage)
            .switchIfEmpty(getDescriptionRemote(eventId, currentLanguage))

    /**
     * First ensures the in-memory copy matches the current language, reloading it from cache
     * storage when needed. If storage has nothing for this language it returns empty, which sends
     * the caller to the server. Otherwise it yields the first description whose type equals
     * eventId.
     */
    private fun getDescriptionLocal(eventId: Int, lang: String): Maybe<EventDescriptionV5> {
        // Reload the cache from storage when it is empty or was built for another language
        return (descriptionsCached.get()
            ?.takeIf { it.first == currentLanguage }
            ?: updateCachedDescriptions()?.let { SingleJust(it) })
            ?.let {
                // The reference is read again after a possible reload, so the search runs on the
                // pair just set by updateCachedDescriptions.
                descriptionsCached.get()
                    ?.second
                    ?.flatMapMaybe { cached ->
                        Maybe
                            .just(cached.descriptions)
                            .flatMap { descriptions ->
                                descriptions
                                    ?.firstOrNull { it.type == eventId }
                                    ?.let { Maybe.just(it) }
                                    ?: Maybe.empty()
                            }
                    }
            }
            ?: Maybe.empty()
    }

    /**
     * Asks the server, then switches to the scheduler for the cache writes. It picks the matching
     * description, failing if it is absent, merges it into the stored entry for lang, and reloads
     * the in-memory copy so the next local lookup finds it.
     */
    private fun getDescriptionRemote(eventId: Int, lang: String): Single<EventDescriptionV5> =
        slnetClient.event
            .getDescriptionV5(eventId)
            .doOnSubscribe { SLog.v(TAG, "[getDescriptionRemote] eventId: %s, lang: %s", eventId, lang) }
            .observeOn(scheduler)
            .findDescription(eventId)
            .doOnSuccess { description -> updateDescriptionsEntry(lang, description) }
            .doOnSuccess { updateCachedDescriptions() }
            .doOnError { SLog.e(TAG, "[getDescriptionRemote] failed: %s", it) }
            .doOnSuccess { SLog.v(TAG, "[getDescriptionRemote] succeed: %s", it) }

    /**
     * Same cache-then-server order as getEventDescription, for source texts.
     */
    private fun getSource(sourceId: Int): Single<EventSourceV5> =
        getSourceLocal(sourceId, currentLanguage)
            .switchIfEmpty(getSourceRemote(sourceId, currentLanguage))

    /**
     * Same reload-and-search steps as getDescriptionLocal, matching on the source code.
     */
    private fun getSourceLocal(sourceId: Int, lang: String): Maybe<EventSourceV5> {
        // Reload the cache from storage when it is empty or was built for another language
        return (sourcesCached.get()
            ?.takeIf { it.first == currentLanguage }
            ?: updateCachedSources()?.let { SingleJust(it) })
            ?.let {
                sourcesCached.get()
                    ?.second
                    ?.flatMapMaybe { cached ->
                        Maybe
                            .just(cached.sources)
                            .flatMap { sources ->
                                sources
                                    ?.firstOrNull { it.code == sourceId }
                                    ?.let { Maybe.just(it) }
                                    ?: Maybe.empty()
                            }
                    }
            }
            ?: Maybe.empty()
    }

    /**
     * Same flow as getDescriptionRemote: fetch, pick by code, merge into storage, reload the
     * in-memory copy.
     */
    private fun getSourceRemote(sourceId: Int, lang: String): Single<EventSourceV5> =
        slnetClient.event
            .getEventSource(sourceId)
            .doOnSubscribe { SLog.v(TAG, "[getSourceRemote] sourceId: %s, lang: %s", sourceId, lang) }
            .observeOn(scheduler)
            .findSource(sourceId)
            .doOnSuccess { source -> updateSourcesEntry(lang, source) }
            .doOnSuccess { updateCachedSources() }
            .doOnError { SLog.e(TAG, "[getSourceRemote] failed: %s", it) }
            .doOnSuccess { SLog.v(TAG, "[getSourceRemote] succeed: %s", it) }

    /**
     * Same cache-then-server order as getEventDescription, for error texts.
     */
    private fun getError(errorId: Int): Single<EventErrorV5> =
        getErrorLocal(errorId, currentLanguage)
            .switchIfEmpty(getErrorRemote(errorId, currentLanguage))

    /**
     * Same reload-and-search steps as getDescriptionLocal, matching on the error code.
     */
    private fun getErrorLocal(errorId: Int, lang: String): Maybe<EventErrorV5> {
        // Reload the cache from storage when it is empty or was built for another language
        return (errorsCached.get()
            ?.takeIf { it.first == currentLanguage }
            ?: updateCachedErrors()?.let { SingleJust(it) })
            ?.let {
                errorsCached.get()
                    ?.second
                    ?.flatMapMaybe { cached ->
                        Maybe
                            .just(cached.errors)
                            .flatMap { errors ->
                                errors
                                    ?.firstOrNull { it.code == errorId }
                                    ?.let { Maybe.just(it) }
                                    ?: Maybe.empty()
                            }
                    }
            }
            ?: Maybe.empty()
    }

    /**
     * Same flow as getDescriptionRemote: fetch, pick by code, merge into storage, reload the
     * in-memory copy.
     */
    private fun getErrorRemote(errorId: Int, lang: String): Single<EventErrorV5> =
        slnetClient.event
            .getEventError(errorId)
            .doOnSubscribe { SLog.v(TAG, "[getErrorRemote] errorId: %s, lang: %s", errorId, lang) }
            .observeOn(scheduler)
            .findError(errorId)
            .doOnSuccess { error -> updateErrorsEntry(lang, error) }
            .doOnSuccess { updateCachedErrors() }
            .doOnError { SLog.e(TAG, "[getErrorRemote] failed: %s", it) }
            .doOnSuccess { SLog.v(TAG, "[getErrorRemote] succeed: %s", it) }


    /**
     * Loads the current language's entry from cache storage into descriptionsCached. The value is
     * wrapped in a cached Single so every lookup shares it. If storage has no entry, it returns
     * null and leaves the reference untouched. Entry timestamps are not checked here.
     */
    private fun updateCachedDescriptions(): EventDescriptionsV5? {
        SLog.v(TAG, "[updateCachedDescriptions] no args")
        val currentLanguage = currentLanguage
        return cacheStorage.getDescriptionsEntry(currentLanguage)
            ?.let { it.data }
            ?.also { descriptionsCached.set(Pair(currentLanguage, Single.just(it).cache())) }
    }

    /**
     * Same as updateCachedDescriptions, for sources.
     */
    private fun updateCachedSources(): EventSourcesV5? {
        SLog.v(TAG, "[updateCachedSources] no args")
        val currentLanguage = currentLanguage
        return cacheStorage.getSourcesEntry(currentLanguage)
            ?.let { it.data }
            ?.also { sourcesCached.set(Pair(currentLanguage, Single.just(it).cache())) }
    }

    /**
     * Same as updateCachedDescriptions, for errors.
     */
    private fun updateCachedErrors(): EventErrorsV5? {
        SLog.v(TAG, "[updateCachedErrors] no args")
        val currentLanguage = currentLanguage
        return cacheStorage.getErrorsEntry(currentLanguage)
            ?.let { it.data }
            ?.also { errorsCached.set(Pair(currentLanguage, Single.just(it).cache())) }
    }

    /**
     * Filter and last-period reads and writes go straight to historyStorage per device, run on the
     * scheduler.
     */
    override fun getFilter(deviceId: Long): Single<Filter> = Single
        .fromCallable { historyStorage.getFilter(deviceId) }
        .subscribeOn(scheduler)

    override fun setFilter(deviceId: Long, filter: Filter): Completable = Completable
        .fromAction { historyStorage.setFilter(deviceId, filter) }
        .subscribeOn(scheduler)

    override fun getLastPeriod(deviceId: Long): Single<ru.bravania.sdk.history.domain.model.Period> = Single
        .fromCallable { historyStorage.getLastPeriod(deviceId) }
        .subscribeOn(scheduler)

    override fun setLastPeriod(deviceId: Long, period: ru.bravania.sdk.history.domain.model.Period): Completable = Completable
        .fromAction { historyStorage.setLastPeriod(deviceId, period) }
        .subscribeOn(scheduler)

    /**
     * Stamps a new entry with now and two later points, seven days and one day ahead. For example,
     * now = 0 gives 604_800_000 and 86_400_000.
     */
    private fun <T> createEntry(data: T): TypedEntry<T> {
        val now = timeProvider.now
        return TypedEntry(
            data,
            now,
            now + isActualDiff,
            now + TimeUnit.DAYS.toMillis(1)
        )
    }

    private fun <T> isExpired(entry: TypedEntry<T>) = entry.ttl < timeProvider.now

    private fun <T> refreshNeeded(entry: TypedEntry<T>) = entry.softTtl < timeProvider.now

    companion object {

        private const val TAG = "HistoryRepository"

        /**
         * Seven days in milliseconds: 7 × 86_400_000 = 604_800_000.
         */
        private val isActualDiff = TimeUnit.DAYS.toMillis(7)
    }

    /**
     * A null description text is replaced by an empty string before storing, so stored lists hold
     * no null texts.
     */
    private fun updateDescriptionsEntry(lang: String, event: EventDescriptionV5) {
        updateDescriptionsEntry(
            cacheStorage,
            lang,
            if (null == event.description) event.copy(description = "") else event
        )
    }

    /**
     * Same null-to-empty rule, for sources.
     */
    private fun updateSourcesEntry(lang: String, event: EventSourceV5) {
        updateSourcesEntry(
            cacheStorage,
            lang,
            if (null == event.description) event.copy(description = "") else event
        )
    }

    /**
     * Same null-to-empty rule, for errors.
     */
    private fun updateErrorsEntry(lang: String, event: EventErrorV5) {
        updateErrorsEntry(
            cacheStorage,
            lang,
            if (null == event.description) event.copy(description = "") else event
        )
    }

    /**
     * Appends to the existing entry for lang, keeping its original timestamps, or creates a fresh
     * entry through createEntry. distinct removes only equal items, so two descriptions with the
     * same type but different text both stay, and lookups return the earlier one.
     */
    private fun updateDescriptionsEntry(store: CacheStorage, lang: String, description: EventDescriptionV5) {
        store.getDescriptionsEntry(lang)
            ?.let {
                store.putDescriptionsEntry(lang,
                    it.copy((it.data).copy(((it.data.descriptions ?: emptyList<EventDescriptionV5>()) + description).distinct())))
            }
            ?: run {
                store.putDescriptionsEntry(lang, createEntry(EventDescriptionsV5(listOf(description))))
            }
    }

    /**
     * Same append-or-create rule as updateDescriptionsEntry, for sources.
     */
    private fun updateSourcesEntry(store: CacheStorage, lang: String, source: EventSourceV5) {
        store.getSourcesEntry(lang)
            ?.let {
                store.putSourcesEntry(lang,
                    it.copy((it.data).copy(((it.data.sources ?: emptyList<EventSourceV5>()) + source).distinct())))
            }
            ?: run {
                store.putSourcesEntry(lang, createEntry(EventSourcesV5(listOf(source))))
            }
    }

    /**
     * Same append-or-create rule as updateDescriptionsEntry, for errors.
     */
    private fun updateErrorsEntry(store: CacheStorage, lang: String, error: EventErrorV5) {
        store.getErrorsEntry(lang)
            ?.let {
                store.putErrorsEntry(lang,
                    it.copy((it.data).copy(((it.data.errors ?: emptyList<EventErrorV5>()) + error).distinct())))
            }
            ?: run {
                store.putErrorsEntry(lang, createEntry(EventErrorsV5(listOf(error))))
            }
    }

    /**
     * For each row, marks its local day as fully loaded when that day started before today. The
     * 86400 is compared against millisecond timestamps, so any earlier day start passes, even
     * across a 23-hour day, and today's start does not. A null row counts as today, and an empty
     * list marks nothing. The log prints dayStartTimestamp, not the row's own day.
     */
    internal fun putDayFullyLoadedIfNeeded(
        store: CacheStorage,
        deviceId: Long,
        list: List<EventEntity?>,
        dayStartTimestamp: Long
    ) {
        val now = timeProvider.now
        val currentDayStart = Date(now).getDayStartTimestamp()
        list.forEach { eventEntity ->
            val eventDayStart = (eventEntity?.date ?: Date(currentDayStart)).getDayStartTimestamp()
            if (currentDayStart - eventDayStart >= 86400L) {
                historyDayLoadedStorage.putDayFullyLoaded(deviceId, eventDayStart)
                SLog.v(TAG, "[putDayFullyLoadedIfNeeded] day %s fully loaded", Date(dayStartTimestamp))
            } else SLog.v(TAG, "[putDayFullyLoadedIfNeeded] day %s not fully loaded yet", Date(dayStartTimestamp))
        }
    }
}

private const val TAG = "HistoryRepository"

private const val EMPTY = ""

/**
 * Stored in place of a missing source id, and read back by sourceExists as "no source".
 */
private const val NO_SOURCE = 0
private const val NO_ERROR = 0

private const val SLNET_GROUP_SERVICE = 0
private const val SLNET_GROUP_COMMON = 1
private const val SLNET_GROUP_SENSOR = 2
private const val SLNET_GROUP_ALARM = 3
private const val SLNET_GROUP_ARMING = 4
private const val SLNET_GROUP_CAR_SUBSYSTEMS = 5

/**
 * Server group ids that mapToEntity accepts; any other id makes the event invalid.
 */
private val SUPPORTED_GROUPS = 0..5

private const val ONE_DAY_INTERVAL = 60 * 60 * 24L // value in seconds
private const val ONE_DAY_INTERVAL_MILLIS = ONE_DAY_INTERVAL * 1000 // signed 64-bit integer value in milliseconds

private const val EXPIRED = ONE_DAY_INTERVAL_MILLIS * 7 // 1 week
private const val SOFT_EXPIRED = ONE_DAY_INTERVAL_MILLIS

/**
 * Each kind of text is stored under its own key per language, such as "event_descriptions_en" for
 * language "en".
 */
internal fun CacheStorage.getDescriptionsEntry(lang: String) = get(descriptionsKey(lang), EventDescriptionsV5::class.java)
internal fun CacheStorage.putDescriptionsEntry(lang: String, entry: TypedEntry<EventDescriptionsV5>) = put(descriptionsKey(lang), entry)
internal fun CacheStorage.getSourcesEntry(lang: String) = get(sourcesKey(lang), EventSourcesV5::class.java)
internal fun CacheStorage.putSourcesEntry(lang: String, entry: TypedEntry<EventSourcesV5>) = put(sourcesKey(lang), entry)
internal fun CacheStorage.getErrorsEntry(lang: String) = get(errorsKey(lang), EventErrorsV5::class.java)
internal fun CacheStorage.putErrorsEntry(lang: String, entry: TypedEntry<EventErrorsV5>) = put(errorsKey(lang), entry)

private fun descriptionsKey(lang: String) = "${DESCRIPTIONS}_$lang"
private fun sourcesKey(lang: String) = "${SOURCES}_$lang"
private fun errorsKey(lang: String) = "${ERRORS}_$lang"
private const val DESCRIPTIONS = "event_descriptions"
private const val SOURCES = "event_sources"
private const val ERRORS = "event_errors"

/**
 * Builds domain events from a row and its description. A null description becomes empty, and the
 * source and error texts start empty until the second pass fills them.
 */
internal fun mapToDomain(list: List<Pair<EventEntity, EventDescriptionV5>>) = list
    .map { (eventEntity, description) ->
        Event(
            eventEntity.id,
            eventEntity.type,
            eventEntity.group,
            description.description.orEmpty(),
            EMPTY,
            EMPTY,
            eventEntity.date
        )
    }

internal fun EventDescriptionV5.eventWithDescription(eventEntity: EventEntity): Event =
    mapToDomain(listOf(eventEntity to this)).first()

internal fun EventsV5.toList(): List<EventV5> = EventsV5ToList(this)

internal fun EventV5.toEntity(deviceId: Long): EventEntity? = mapToEntity(deviceId, this)

/**
 * Missing source or error ids default to 0. A row also needs an event id, a group and a timestamp,
 * and the group must lie in 0..5. Otherwise the event is logged, reported and null is returned.
 * The timestamp is in seconds: 90 becomes Date(90_000).
 */
internal fun mapToEntity(deviceId: Long, event: EventV5): EventEntity? {
    val eventId = event.eventId
    val sourceId = event.sourceId ?: NO_SOURCE
    val errorId = event.errorId ?: NO_ERROR
    val groupId = event.groupId
    val timestamp = event.timestamp

    return if (
        eventId != null &&
        groupId != null &&
        timestamp != null &&
        groupId in SUPPORTED_GROUPS
    ) {
        EventEntity(
            deviceId = deviceId,
            group = mapToDomainValue(groupId),
            type = eventId,
            sourceId = sourceId,
            errorId = errorId,
            date = Date(TimeUnit.SECONDS.toMillis(timestamp))
        )
    } else {
        SLog.w(TAG, "[mapToEntity] invalid slnet event: %s", event)
        SLog.report(IllegalArgumentException("[$TAG.mapToEntity] invalid slnet event: $event"))
        null
    }
}

/**
 * Both 0 and 1 map to COMMON. The else branch throws IllegalStateException, but mapToEntity checks
 * the range before calling, so that branch is not reached from there.
 */
private fun mapToDomainValue(value: Int) = when(value) {
    SLNET_GROUP_SERVICE -> EventGroup.COMMON
    SLNET_GROUP_COMMON -> EventGroup.COMMON
    SLNET_GROUP_SENSOR -> EventGroup.SENSOR
    SLNET_GROUP_ALARM -> EventGroup.ALARM
    SLNET_GROUP_ARMING -> EventGroup.ARMING
    SLNET_GROUP_CAR_SUBSYSTEMS -> EventGroup.CAR_SUBSYSTEMS
    else -> error("unexpected EventGroup value: $value")
}

/**
 * Returns null when no description has the type.
 */
internal fun List<EventDescriptionV5>.findDescription(eventId: Int) = firstOrNull { it.type == eventId }

internal fun List<EventSourceV5>.findSource(code: Int) = firstOrNull { it.code == code }

internal fun List<EventErrorV5>.findError(code: Int) = firstOrNull { it.code == code }

/**
 * error() throws IllegalStateException inside map, so a reply without the id fails the Single
 * instead of completing empty.
 */
private fun Single<EventDescriptionsV5>.findDescription(eventId: Int) = map { response ->
    response.descriptions
        ?.findDescription(eventId)
        ?: error("Description[$eventId] not found in: $response")
}

private fun Single<EventSourcesV5>.findSource(sourceId: Int) = map { response ->
    response.sources
        ?.findSource(sourceId)
        ?: error("Source[$sourceId] not found in: $response")
}

private fun Single<EventErrorsV5>.findError(errorId: Int) = map { response ->
    response.errors
        ?.findError(errorId)
        ?: error("Error[$errorId] not found in: $response")
}

/**
 * Keeps id, eventId, group and date from the given event and takes the texts from the wrapper.
 * Null texts become empty, and parts the wrapper lacks stay empty.
 */
internal fun mapEvents(list: List<Pair<EventsDataWrapper, Event>>): List<Event> = list.map { (eventData, event) ->
    when(eventData) {
        is EventWithoutSourceAndError -> {
            Event(
                event.id,
                event.eventId,
                event.group,
                eventData.data.description.orEmpty(),
                EMPTY,
                EMPTY,
                event.date
            )
        }
        is EventWithSource -> {
            val (eventDescription, eventSource) = eventData.data
            Event(
                event.id,
                event.eventId,
                event.group,
                eventDescription.description.orEmpty(),
                eventSource.description.orEmpty(),
                EMPTY,
                event.date
            )
        }
        is EventWithError -> {
            val (eventDescription, eventError) = eventData.data
            Event(
                event.id,
                event.eventId,
                event.group,
                eventDescription.description.orEmpty(),
                EMPTY,
                eventError.description.orEmpty(),
                event.date
            )
        }
        is EventWithSourceAndError -> {
            val (eventDescription, eventSource, eventError) = eventData.data
            Event(
                event.id,
                event.eventId,
                event.group,
                eventDescription.description.orEmpty(),
                eventSource.description.orEmpty(),
                eventError.description.orEmpty(),
                event.date
            )
        }
    }
}

private const val ZERO = 0


private const val VACUUM = "VACUUM"

/**
 * Local midnight in the default time zone, found through Calendar: a time of 15:30:12.345 becomes
 * 00:00:00.000 on the same day. Because the result depends on the device zone, the same instant
 * can give different day starts on different devices.
 */
internal fun Date.getDayStartTimestamp() = Calendar.getInstance().apply {
    time = this@getDayStartTimestamp
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
