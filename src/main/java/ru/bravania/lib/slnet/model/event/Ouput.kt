package ru.bravania.lib.slnet.model.event

private const val KEY_EVENT_DESCRIPTIONS = "eventDescriptions"

private const val KEY_CODE = "code"

private const val KEY_DESC = "desc"

/**
 * Must equal the key on EventErrorsV5.errors.
 */
private const val KEY_EVENT_ERRORS = "eventErrDescriptions"

private const val KEY_ERROR_ID = "errId"

private const val KEY_EVENT_SOURCES = "eventSrcDescriptions"

private const val KEY_SOURCE_ID = "srcId"

private const val KEY_EVENTS = "events"

private const val KEY_EVENT_ID = "evtId"

private const val KEY_GROUP_ID = "groupId"

private const val KEY_TYPE = "type"

private const val KEY_TIMESTAMP = "timestamp"

private const val KEY_TS = "ts"
