package ru.bravania.app.feature.device.map

import androidx.lifecycle.MutableLiveData

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import kotlin.math.max
import kotlin.math.min

import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.history.ItemHistoryDescription
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionError
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSource
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSourceError
import ru.bravania.app.feature.device.map.model.ItemNode
import ru.bravania.app.feature.device.map.model.ItemSection
import ru.bravania.app.feature.device.model.DateSet
import ru.bravania.app.feature.device.model.Today
import ru.bravania.app.feature.device.model.Week
import ru.bravania.app.feature.device.model.Yesterday
import ru.bravania.app.feature.device.settings.units.UnitInfo
import ru.bravania.sdk.history.domain.model.Event

private const val NULL = -1L
private const val TAG = "TrackViewModel"
private const val EMPTY = ""
private const val EMPTY_TIME = "--:--"
private const val EMPTY_DATE = "--/--"
private const val ID_STATE = 1
private const val ID_FIND_SECTIONS = 2
private const val ID_SELECT_SECTIONS = 3
private const val ID_SPEED_LIMITS_CHANGE = 4
private const val ID_UNITS_CHANGE = 5
private const val ID_FIND_EVENTS = 6
private const val ID_MERGE_EVENTS = 7
private const val ID_OBSERVE_APP_SETTINGS = 8

/**
 * Reassigning the current value makes LiveData notify its observers again even though nothing was
 * replaced, so changes made inside the held object reach the UI.
 */
fun <T> MutableLiveData<T>.fire() {
    value = value
}

/**
 * The range runs from today's date to tomorrow's date. Both ends are built from year, month and
 * day only, so the time of the call does not shift them.
 */
private fun Today.asBeginEnd(): Pair<Date, Date> {
    val dateBegin = Calendar.getInstance()
    val begin = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    // Calendar.add rolls over month and year, so 31 December gives 1 January of the next year.
    dateBegin.add(Calendar.DAY_OF_MONTH, 1)
    val end = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    return Pair(begin.toDate(), end.toDate())
}

/**
 * The range runs from yesterday's date to today's date, so its end is where the Today range
 * begins.
 */
private fun Yesterday.asBeginEnd(): Pair<Date, Date> {
    val dateBegin = Calendar.getInstance()
    val end = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    dateBegin.add(Calendar.DAY_OF_MONTH, -1)
    val start = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    return Pair(start.toDate(), end.toDate())
}

/**
 * The end is tomorrow and the start is seven days before it, so seven dates including today are
 * covered. Called on the 10th, it gives the 4th to the 11th.
 */
private fun Week.asBeginEnd(): Pair<Date, Date> {
    val dateBegin = Calendar.getInstance()
    dateBegin.add(Calendar.DAY_OF_MONTH, 1)
    val end = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    dateBegin.add(Calendar.DAY_OF_MONTH, -7)
    val start = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    return Pair(start.toDate(), end.toDate())
}

// 0.62137119 - количество миль в одном километре
fun convertDistance(unitInfo: UnitInfo, pathLen: Double) =
    if (unitInfo.convert) {
        // With KM as the target the input is taken as miles: 10 / 0.62137119 ≈ 16.09. Otherwise
        // kilometres become miles: 10 km ≈ 6.21.
        when (unitInfo.unit) {
            UnitType.KM -> pathLen / 0.62137119
            else -> pathLen * 0.62137119
        }
    } else {
        // When no conversion is requested the length is returned as given.
        pathLen
    }

/**
 * The date and time getters differ only in their placeholder. The receiver's pattern decides the
 * text, and a null list or an out-of-range index yields the placeholder.
 */
fun DateFormat.getStartDate(sections: List<ItemSection>?, index: Int): String {
    return getStartNode(sections, index)?.let { format(it.date) } ?: EMPTY_DATE
}

fun DateFormat.getStartTime(sections: List<ItemSection>?, index: Int): String {
    return getStartNode(sections, index)?.let { format(it.date) } ?: EMPTY_TIME
}

fun DateFormat.getEndDate(sections: List<ItemSection>?, index: Int): String {
    return getEndNode(sections, index)?.let { format(it.date) } ?: EMPTY_DATE
}

fun DateFormat.getEndTime(sections: List<ItemSection>?, index: Int): String {
    return getEndNode(sections, index)?.let { format(it.date) } ?: EMPTY_TIME
}

private fun getStartNode(sections: List<ItemSection>?, index: Int): ItemNode? {
    return sections?.let {
        if (index in 0 until it.size)
            it[index].first
        else
            null
    }
}

private fun getEndNode(sections: List<ItemSection>?, index: Int): ItemNode? {
    return sections?.let {
        if (index in 0 until it.size)
            it[index].last
        else
            null
    }
}

/**
 * Sums the third component of each section in the inclusive index range, clamped to the list
 * bounds. Null, empty, reversed or fully outside ranges give 0.0. With 5 sections, -2..10 sums
 * indices 0..4.
 */
fun calculatePathLen(
    sections: List<ItemSection>?,
    startIndex: Int,
    endIndex: Int
): Double {
    var result = 0.0
    sections?.let {
        if (it.isNotEmpty()) {
            val last = it.size - 1
            if (startIndex <= endIndex && endIndex >= 0 && startIndex <= last) {
                for (index in max(0, startIndex)..min(last, endIndex)) {
                    result += it[index].component3()
                }
            }
        }
    }
    return result
}

fun List<Event>.mapToView(
    timeFormat: DateFormat
) : List<ItemHistory> {
    // Capacity is preset to the input size. The output has one item per event, in input order.
    return ArrayList<ItemHistory>(size).apply {
        this@mapToView.forEach {
            add(
                when {
                    // Both fields are checked first, so this branch must stay ahead of the
                    // single-field ones.
                    it.source.isNotEmpty() && it.error.isNotEmpty() -> {
                        ItemHistoryDescriptionSourceError(
                            it.id,
                            timeFormat.format(it.date),
                            it.description,
                            it.source,
                            it.error,
                            it.group,
                            it.date
                        )
                    }
                    it.source.isNotEmpty() -> {
                        ItemHistoryDescriptionSource(
                            it.id,
                            timeFormat.format(it.date),
                            it.description,
                            it.source,
                            it.group,
                            it.date
                        )
                    }
                    it.error.isNotEmpty() -> {
                        ItemHistoryDescriptionError(
                            it.id,
                            timeFormat.format(it.date),
                            it.description,
                            it.error,
                            it.group,
                            it.date
                        )
                    }
                    else -> {
                        ItemHistoryDescription(
                            it.id,
                            timeFormat.format(it.date),
                            it.description,
                            it.group,
                            it.date
                        )
                    }
                }
            )
        }
    }
}
