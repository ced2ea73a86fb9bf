package ru.bravania.sdk.alarmwidget.domain

import ru.bravania.sdk.alarmwidget.domain.model.DayItem

/**
 * The alarms of a device with per-alarm settings, edited in the widget before they are sent.
 */
interface AlarmV3Context {

    fun putEnabled(value: Boolean, alarmNumber: Int): Boolean

    fun putHour(value: String, alarmNumber: Int): String

    fun putMinute(value: String, alarmNumber: Int): String

    fun putDays(value: List<DayItem>, alarmNumber: Int): List<DayItem>

    fun getEnabled(alarmNumber: Int): Boolean?

    fun getHour(alarmNumber: Int): String?

    fun getMinute(alarmNumber: Int): String?

    fun getDays(alarmNumber: Int): List<DayItem>?

    fun dropNewValues()

    fun dropOrigValues(alarmNumber: Int)

    fun dropOrigValues()

    fun hasChanges(): Boolean

    fun saveValues()
}

/**
 * The alarms of a device with xml settings: the changed variables, by field id, until they are
 * sent.
 */
interface AlarmV6Context {

    val values: Map<String, Any>

    fun saveValues(values: Map<String, Any?>)

    fun hasChanges(): Boolean

    fun dropNewValues()
}

/**
 * Later values for a field replace earlier ones; a null value is not kept.
 */
class AlarmV6ContextImpl : AlarmV6Context {

    private val saved: HashMap<String, Any> = hashMapOf()

    override val values: Map<String, Any>
        get() = HashMap(saved)

    override fun saveValues(values: Map<String, Any?>) {
        values.forEach { (key, value) -> if (value != null) saved[key] = value }
    }

    override fun hasChanges(): Boolean = saved.isNotEmpty()

    override fun dropNewValues() = saved.clear()
}
