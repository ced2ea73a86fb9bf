/*
 * Holds the preference key names and the Editor and SharedPreferences extensions that flatten an
 * AlarmList into flat keys and rebuild it. The alarm at position i is stored under keys suffixed
 * _i, and each of its days under keys suffixed _i_d. Each alarm also has a day count and a tag
 * naming the day variant: V3 keeps only a checked flag, while V6 keeps text plus a checked flag.
 * Readers mirror the writers key for key, bound their loops by the stored counts and substitute
 * defaults for missing keys. Writers only stage values on an editor, and the caller commits them.
 */
@file:JvmName("AlarmWidgetRepositoryImplKt")

package ru.bravania.sdk.alarmwidget.data

import android.content.SharedPreferences
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListDeviceNotSelected
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListDeviceNotSupported
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListStandaloneMode
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListUnauthenticated
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV6

/**
 * The internal constants are shared with AlarmWidgetRepositoryImpl. Changing any key string leaves
 * data already stored under the old name unread.
 */
internal const val PREFS_NAME = "AlarmWidgetRepositoryImpl"
internal const val ALPHA = "alpha"
internal const val KIND = "kind"
internal const val IMPL = "impl"
internal const val UNAUTHENTICATED = "unauthenticated"
internal const val STANDALONE_MODE = "standaloneMode"
internal const val DEVICE_NOT_SELECTED = "deviceNotSelected"
internal const val DEVICE_NOT_SUPPORTED = "deviceNotSupported"
internal const val DEVICE_ID = "deviceId"
internal const val DEVICE_NAME = "deviceName"
internal const val LIST_SIZE = "listSize"
internal const val ONLINE = "online"
internal const val BLE_ONLINE = "bleOnline"
private const val DAYS_COUNT = "daysCount"
/**
 * DAY_GEN is the per-alarm tag key, and DAY_GEN_V3 and DAY_GEN_V6 are the values stored under it.
 */
private const val DAY_GEN = "dayGen"
private const val DAY_GEN_V3 = "dayGenV3"
private const val DAY_GEN_V6 = "dayGenV6"
private const val HOURS = "hours"
private const val MINUTES = "minutes"
private const val ENABLED = "enabled"
private const val CHECKED = "checked"
private const val TEXT = "text"
internal const val ALARM_LOAD_METHOD = "alarmLoadMethod"

internal const val EMPTY = ""
private const val ZERO = 0
/**
 * These are the fallbacks the parse helpers return when a key is missing.
 */
private const val INVALID_DEVICE_ID = -1L
private const val DEFAULT_ALPHA = 0.6f

/**
 * Example: two alarms produce hours_0, minutes_0, enabled_0 and hours_1, minutes_1, enabled_1,
 * plus the day keys putDays writes for each index. The list size itself is stored by the caller
 * under LIST_SIZE.
 */
internal fun SharedPreferences.Editor.putAlarmItems(list: List<AlarmItem>) {
    list.forEachIndexed { index, alarm ->
        putString(keyWithIndex(HOURS, index), alarm.hours)
        putString(keyWithIndex(MINUTES, index), alarm.minutes)
        putBoolean(keyWithIndex(ENABLED, index), alarm.enabled)
        putDays(index, alarm.days)
    }
}

private fun SharedPreferences.Editor.putDays(alarmNumber: Int, days: List<DayItem>) {
    putInt(keyWithIndex(DAYS_COUNT, alarmNumber), days.size)
    // The first element's type selects the variant for the whole list, and the cast below treats
    // the list as uniform. An empty day list makes first() throw NoSuchElementException.
    when (days.first()) {
        is DayItemV3 -> {
            putString(keyWithIndex(DAY_GEN, alarmNumber), DAY_GEN_V3)
            putDaysV3(alarmNumber, days as List<DayItemV3>)
        }
        is DayItemV6 -> {
            putString(keyWithIndex(DAY_GEN, alarmNumber), DAY_GEN_V6)
            putDaysV6(alarmNumber, days as List<DayItemV6>)
        }
    }
}

private fun SharedPreferences.Editor.putDaysV3(alarmNumber: Int, days: List<DayItemV3>) {
    // Example: the checked flag of alarm 1, day 2 is stored under checked_1_2.
    days.forEachIndexed { dayNumber, day ->
        putBoolean(dayIndex(CHECKED, alarmNumber, dayNumber), day.checked)
    }
}

private fun SharedPreferences.Editor.putDaysV6(alarmNumber: Int, days: List<DayItemV6>) {
    // V6 days also keep their text under text_<alarm>_<day>. The day position itself is not
    // stored, because the reader rebuilds it from the loop index.
    days.forEachIndexed { dayNumber, day ->
        putString(dayIndex(TEXT, alarmNumber, dayNumber), day.text)
        putBoolean(dayIndex(CHECKED, alarmNumber, dayNumber), day.checked)
    }
}

/**
 * The four non-device states carry only alpha, so each of these parsers reads just ALPHA,
 * defaulting to 0.6.
 */
internal fun SharedPreferences.parseUnauthenticatedItem(): AlarmListUnauthenticated =
    AlarmListUnauthenticated(getFloat(ALPHA, DEFAULT_ALPHA))

internal fun SharedPreferences.parseDeviceNotSelectedItem(): AlarmListDeviceNotSelected =
    AlarmListDeviceNotSelected(getFloat(ALPHA, DEFAULT_ALPHA))

internal fun SharedPreferences.parseDeviceNotSupportedItem(): AlarmListDeviceNotSupported =
    AlarmListDeviceNotSupported(getFloat(ALPHA, DEFAULT_ALPHA))

internal fun SharedPreferences.parseStandaloneItem(): AlarmListStandaloneMode =
    AlarmListStandaloneMode(getFloat(ALPHA, DEFAULT_ALPHA))

/**
 * Missing keys fall back to defaults rather than failing: id -1, an empty name, both online flags
 * false and alpha 0.6. Only an unknown day tag met inside getAlarmItems throws.
 */
internal fun SharedPreferences.parseAlarmListItem(): AlarmListImpl =
    AlarmListImpl(
        deviceId = getLong(DEVICE_ID, INVALID_DEVICE_ID),
        deviceName = getString(DEVICE_NAME, EMPTY).orEmpty(),
        list = getAlarmItems(),
        alpha = getFloat(ALPHA, DEFAULT_ALPHA),
        online = getBoolean(ONLINE, false),
        bleOnline = getBoolean(BLE_ONLINE, false)
    )

/**
 * @return [List] of [AlarmItem]
 * */
private fun SharedPreferences.getAlarmItems(): ArrayList<AlarmItem> {
    val list = ArrayList<AlarmItem>()
    // A missing LIST_SIZE reads as 0 and yields an empty list. Keys for indices at or beyond the
    // stored count are never read.
    val size = getInt(LIST_SIZE, ZERO)
    for (index in ZERO until size) {
        val hours = getString(keyWithIndex(HOURS, index), EMPTY).orEmpty()
        val minutes = getString(keyWithIndex(MINUTES, index), EMPTY).orEmpty()
        val days = getEnabledDays(index)
        val enabled = getBoolean(keyWithIndex(ENABLED, index), false)
        list.add(AlarmItem(hours, minutes, days, enabled))
    }
    return list
}

private fun SharedPreferences.getEnabledDays(alarmNumber: Int): List<DayItem> {
    fun getDaysV3(alarmNumber: Int, daysCount: Int): List<DayItemV3> {
        val list = mutableListOf<DayItemV3>()
        // The loop index is passed as the first constructor argument, so the value the saved item
        // held there is not restored.
        for (dayNumber in 0 until daysCount) {
            val checked = getBoolean(dayIndex(CHECKED, alarmNumber, dayNumber), false)
            list.add(DayItemV3(dayNumber, checked))
        }
        return list
    }

    fun getDaysV6(alarmNumber: Int, daysCount: Int): List<DayItemV6> {
        val list = mutableListOf<DayItemV6>()
        for (dayNumber in ZERO until daysCount) {
            val text = getString(dayIndex(TEXT, alarmNumber, dayNumber), EMPTY).orEmpty()
            val checked = getBoolean(dayIndex(CHECKED, alarmNumber, dayNumber), false)
            list.add(DayItemV6(dayNumber, text, checked))
        }
        return list
    }

    // An absent count yields 0 days, but the tag check below still runs and throws if the tag is
    // missing.
    val daysCount = getInt(keyWithIndex(DAYS_COUNT, alarmNumber), ZERO)
    // The tag written by putDays picks the reader. A missing tag or any other value throws
    // IllegalStateException, which aborts the whole list read. Example: dayGen_0 = dayGenV6 with
    // daysCount_0 = 7 reads text_0_0 through text_0_6 and checked_0_0 through checked_0_6.
    return when (val gen = getString(keyWithIndex(DAY_GEN, alarmNumber), EMPTY)) {
        DAY_GEN_V3 -> getDaysV3(alarmNumber, daysCount)
        DAY_GEN_V6 -> getDaysV6(alarmNumber, daysCount)
        else -> error("Invalid gen $gen")
    }
}

/** Ключ вида key_index */
private fun keyWithIndex(key: String, index: Int): String = "${key}_$index"

/** Ключ вида key_alarmNumber_index */
private fun dayIndex(key: String, alarmNumber: Int, index: Int): String =
    keyWithIndex(key, alarmNumber) + "_" + index
