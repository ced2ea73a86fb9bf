package ru.bravania.sdk.history.data

import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.event.EventDescriptionV5
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5
import ru.bravania.lib.slnet.model.event.EventErrorV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5
import ru.bravania.lib.slnet.model.event.EventSourceV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5
import ru.bravania.lib.slnet.model.event.EventV5
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.history.data.db.EventEntity
import ru.bravania.sdk.history.domain.model.Event
import ru.bravania.sdk.history.domain.model.EventGroup

private const val TAG = "HistoryRepository"

private const val EMPTY = ""

private const val NO_SOURCE = 0
private const val NO_ERROR = 0

private const val SLNET_GROUP_SERVICE = 0
private const val SLNET_GROUP_COMMON = 1
private const val SLNET_GROUP_SENSOR = 2
private const val SLNET_GROUP_ALARM = 3
private const val SLNET_GROUP_ARMING = 4
private const val SLNET_GROUP_CAR_SUBSYSTEMS = 5

private val SUPPORTED_GROUPS = 0..5

/**
 * 7 × 86,400,000 = 604,800,000 ms.
 */
private const val EXPIRED = ONE_DAY_INTERVAL_MILLIS * 7 // 1 week
private const val SOFT_EXPIRED = ONE_DAY_INTERVAL_MILLIS

internal fun CacheStorage.getDescriptionsEntry(lang: String) = get(descriptionsKey(lang), EventDescriptionsV5::class.java)
internal fun CacheStorage.putDescriptionsEntry(lang: String, entry: TypedEntry<EventDescriptionsV5>) = put(descriptionsKey(lang), entry)
internal fun CacheStorage.getSourcesEntry(lang: String) = get(sourcesKey(lang), EventSourcesV5::class.java)
internal fun CacheStorage.putSourcesEntry(lang: String, entry: TypedEntry<EventSourcesV5>) = put(sourcesKey(lang), entry)
internal fun CacheStorage.getErrorsEntry(lang: String) = get(errorsKey(lang), EventErrorsV5::class.java)
internal fun CacheStorage.putErrorsEntry(lang: String, entry: TypedEntry<EventErrorsV5>) = put(errorsKey(lang), entry)

/**
 * Each language gets its own key, e.g. "event_descriptions_en", so cached texts in different
 * languages do not overwrite each other.
 */
private fun descriptionsKey(lang: String) = "${DESCRIPTIONS}_$lang"
private fun sourcesKey(lang: String) = "${SOURCES}_$lang"
private fun errorsKey(lang: String) = "${ERRORS}_$lang"
private const val DESCRIPTIONS = "event_descriptions"
private const val SOURCES = "event_sources"
private const val ERRORS = "event_errors"

/**
 * Only the event description is filled in; source and error text stay empty.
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

internal fun mapToEntity(deviceId: Long, event: EventV5): EventEntity? {
    val eventId = event.eventId
    // A missing source or error is stored as 0 rather than null.
    val sourceId = event.sourceId ?: NO_SOURCE
    val errorId = event.errorId ?: NO_ERROR
    val groupId = event.groupId
    val timestamp = event.timestamp

    // Events without id, group or timestamp, or with a group outside 0..5, are logged, reported
    // and dropped as null. The range check must match the branches of mapToDomainValue, which
    // throws on any other value.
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
            source = sourceId,
            error = errorId,
            date = Date(TimeUnit.SECONDS.toMillis(timestamp))
        )
    } else {
        SLog.w(TAG, "[mapToEntity] invalid slnet event: %s", event)
        SLog.report(IllegalArgumentException("[$TAG.mapToEntity] invalid slnet event: $event"))
        null
    }
}

/**
 * Only reached with groupId already checked against SUPPORTED_GROUPS.
 */
private fun mapToDomainValue(value: Int) = when(value) {
    SLNET_GROUP_SERVICE -> EventGroup.ALARM
    SLNET_GROUP_COMMON -> EventGroup.COMMON
    SLNET_GROUP_SENSOR -> EventGroup.SENSOR
    SLNET_GROUP_ALARM -> EventGroup.ALARM
    SLNET_GROUP_ARMING -> EventGroup.ARMING
    SLNET_GROUP_CAR_SUBSYSTEMS -> EventGroup.CAR_SUBSYSTEMS
    else -> error("unexpected EventGroup value: $value")
}

private fun List<EventDescriptionV5>.findDescription(eventId: Int) = firstOrNull { it.type == eventId }

private fun List<EventSourceV5>.findSource(code: Int) = firstOrNull { it.code == code }

private fun List<EventErrorV5>.findError(code: Int) = firstOrNull { it.code == code }

/**
 * error() throws inside map, so the Single fails with IllegalStateException when the list is null
 * or has no match. With duplicates, the first match wins.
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
 * The when has no else branch, so each wrapper type needs its own branch here. Any text that is
 * not fetched becomes an empty string.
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

/**
 * 24 × 60 × 60 = 86,400 s. The L suffix makes this and the values derived from it Long.
 */
private const val ONE_DAY_INTERVAL = 60 * 60 * 24L // value in seconds
private const val ONE_DAY_INTERVAL_MILLIS = ONE_DAY_INTERVAL * 1000 // signed 64-bit integer value in milliseconds

private const val VACUUM = "VACUUM"

/**
 * Midnight in the device's default time zone, not UTC. For example, 15:42 local time maps to
 * 00:00:00.000 of the same local day.
 */
internal fun Date.getDayStartTimestamp() = Calendar.getInstance().apply {
    time = this@getDayStartTimestamp
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
