/*
 * Holds the JSON key names and the item models that the event wrapper classes decode with Gson.
 * Each item field is nullable and defaults to null, so a key missing from the payload leaves that
 * field null instead of failing. The deprecated Event reads type and timestamp, while EventV5
 * reads evtId, groupId, srcId, errId and ts, so each version needs its own item class.
 */
package ru.bravania.lib.slnet.model.event

import com.google.gson.annotations.SerializedName

/**
 * These constants are private to this file, so the wrapper classes repeat the same strings as
 * literals, and a renamed key must be changed in both places.
 */
private const val KEY_EVENT_DESCRIPTIONS = "eventDescriptions"

private const val KEY_CODE = "code"

private const val KEY_DESC = "desc"

private const val KEY_EVENT_ERRORS = "eventErrDescriptions"

private const val KEY_ERROR_ID = "errId"

private const val KEY_EVENT_SOURCES = "eventSrcDescriptions"

private const val KEY_SOURCE_ID = "srcId"

private const val KEY_EVENTS = "events"

private const val KEY_EVENT_ID = "evtId"

private const val KEY_GROUP_ID = "groupId"

private const val KEY_TYPE = "type"

private const val KEY_TIMESTAMP = "timestamp"

/**
 * ts is the V5 timestamp key, while the deprecated Event reads timestamp.
 */
private const val KEY_TS = "ts"

/**
 * Time range of an events request, in epoch seconds.
 */
data class Period(
    @SerializedName("begin_ts") val start: Int,
    @SerializedName("end_ts") val end: Int
)

@Deprecated("use EventV5")
data class Event(
    @SerializedName(KEY_TYPE) val type: Int? = null,
    @SerializedName(KEY_TIMESTAMP) val timestamp: Long? = null
)

@Deprecated("use EventDescriptionV5")
data class EventDescription(
    @SerializedName(KEY_CODE) val type: Int? = null,
    @SerializedName(KEY_DESC) val description: String? = null
)

/**
 * An event: its type, group, optional source and error codes, and time in epoch seconds.
 */
data class EventV5(
    @SerializedName(KEY_EVENT_ID) val eventId: Int? = null,
    @SerializedName(KEY_GROUP_ID) val groupId: Int? = null,
    @SerializedName(KEY_SOURCE_ID) val sourceId: Int? = null,
    @SerializedName(KEY_ERROR_ID) val errorId: Int? = null,
    @SerializedName(KEY_TS) val timestamp: Long? = null
)

/**
 * Maps the same code and desc keys as EventDescription, so one payload decodes into either class.
 */
data class EventDescriptionV5(
    @SerializedName(KEY_CODE) val type: Int? = null,
    @SerializedName(KEY_DESC) val description: String? = null
)

/**
 * EventSourceV5 and EventErrorV5 share desc, but take their code from srcId and errId, the same
 * keys EventV5 reads.
 */
data class EventSourceV5(
    @SerializedName(KEY_SOURCE_ID) val code: Int? = null,
    @SerializedName(KEY_DESC) val description: String? = null
)

data class EventErrorV5(
    @SerializedName(KEY_ERROR_ID) val code: Int? = null,
    @SerializedName(KEY_DESC) val description: String? = null
)
