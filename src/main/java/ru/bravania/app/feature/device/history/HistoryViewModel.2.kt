package ru.bravania.app.feature.device.history

import java.text.DateFormat
import java.util.Calendar
import ru.bravania.app.feature.device.model.DateSet
import ru.bravania.sdk.history.domain.model.Event

private const val TAG = "HistoryViewModel"

private const val NO_OFFSET = 0
private const val DAY_AGO_OFFSET = -1
private const val WEEK_AGO_OFFSET = -7
private const val DAY_AHEAD_OFFSET = 1

private const val NULL = -1L
private const val EMPTY = ""

private const val ID_STATE = 1
private const val ID_FIND_EVENTS = 2
private const val ID_GET_FILTER = 3
private const val ID_SET_FILTER = 4
private const val ID_GET_LAST_PERIOD = 5

private fun List<Event>.mapToView(timeFormat: DateFormat): List<ItemHistory> =
    map {
        val eventId = it.id
        val time = timeFormat.format(it.date)
        val description = it.description
        val eventGroup = it.group
        val eventSource = it.source
        val eventError = it.error
        val date = it.date
        // The combined case must come first, or an event with both texts would lose one of them.
        // An empty string counts as absent.
        when {
            eventSource.isNotEmpty() && eventError.isNotEmpty() ->
                ItemHistoryDescriptionSourceError(eventId, time, description, eventSource, eventError, eventGroup, date)
            eventSource.isNotEmpty() ->
                ItemHistoryDescriptionSource(eventId, time, description, eventSource, eventGroup, date)
            eventError.isNotEmpty() ->
                ItemHistoryDescriptionError(eventId, time, description, eventError, eventGroup, date)
            else ->
                ItemHistoryDescription(eventId, time, description, eventGroup, date)
        }
    }

/**
 * Mutates the receiver: offsets add up across calls. Calling getDateSet(-1) and then
 * getDateSet(-7) on one Calendar lands 8 days back.
 */
private fun Calendar.getDateSet(dayOffset: Int = NO_OFFSET): DateSet {
    add(Calendar.DATE, dayOffset)
    return DateSet().apply {
        year = get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January is stored as 0.
        monthOfYear = get(Calendar.MONTH)
        dayOfMonth = get(Calendar.DAY_OF_MONTH)
    }
}
