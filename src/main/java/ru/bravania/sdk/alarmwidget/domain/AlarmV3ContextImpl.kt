/*
 * Holds per-alarm hour, minute and day settings in two layers keyed by alarm number: pending edits
 * in the "New" maps and committed values in the "Orig" maps. The put methods for hour, minute and
 * days write only to the pending layer. The getters read the pending value first and fall back to
 * the committed one. saveValues merges pending into committed and then clears pending, while
 * dropNewValues simply discards pending. The enabled flag skips the pending layer and is written
 * straight into the committed map.
 */
package ru.bravania.sdk.alarmwidget.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.model.DayItem

class AlarmV3ContextImpl : AlarmV3Context {

    //region fields
    private val hourMapNew: HashMap<Int, String> = hashMapOf()
    private val minuteMapNew: HashMap<Int, String> = hashMapOf()
    private val daysMapNew: HashMap<Int, List<DayItem>> = hashMapOf()

    /**
     * Committed values per alarm number; they are changed only by putEnabled, saveValues and the
     * dropOrigValues overloads.
     */
    private val enabledMapOrig: HashMap<Int, Boolean> = hashMapOf()
    private val hourMapOrig: HashMap<Int, String> = hashMapOf()
    private val minuteMapOrig: HashMap<Int, String> = hashMapOf()
    private val daysMapOrig: HashMap<Int, List<DayItem>> = hashMapOf()
    //endregion

    //region AlarmV3Context
    override fun putEnabled(value: Boolean, alarmNumber: Int): Boolean {
        SLog.v(Boolean::class.java.simpleName, "[putEnabled] value: %s, alarmNumber: %s", value, alarmNumber)
        // Enabled goes straight to the committed map, so dropNewValues does not undo it and
        // saveValues does not need to copy it.
        enabledMapOrig[alarmNumber] = value
        return value
    }

    override fun putHour(value: String, alarmNumber: Int): String {
        SLog.v(value.javaClass.simpleName, "[putHour] value: %s, alarmNumber: %s", value, alarmNumber)
        hourMapNew[alarmNumber] = value
        return value
    }

    override fun putMinute(value: String, alarmNumber: Int): String {
        SLog.v(value.javaClass.simpleName, "[putMinute] value: %s, alarmNumber: %s", value, alarmNumber)
        minuteMapNew[alarmNumber] = value
        return value
    }

    override fun putDays(value: List<DayItem>, alarmNumber: Int): List<DayItem> {
        SLog.v(value.javaClass.simpleName, "[putDays] value: %s, alarmNumber: %s", value, alarmNumber)
        daysMapNew[alarmNumber] = value
        return value
    }

    override fun getEnabled(alarmNumber: Int): Boolean? {
        return enabledMapOrig[alarmNumber]
    }

    override fun getHour(alarmNumber: Int): String? {
        // Pending wins over committed: after putHour("07", 1), getHour(1) gives "07" even if "06"
        // is committed, and null only if neither map has alarm 1.
        val value = hourMapNew[alarmNumber]
        return value ?: hourMapOrig[alarmNumber]
    }

    override fun getMinute(alarmNumber: Int): String? {
        val value = minuteMapNew[alarmNumber]
        return value ?: minuteMapOrig[alarmNumber]
    }

    override fun getDays(alarmNumber: Int): List<DayItem>? {
        val value = daysMapNew[alarmNumber]
        return value ?: daysMapOrig[alarmNumber]
    }

    override fun dropNewValues() {
        SLog.v(javaClass.simpleName, "[dropNewValues]")
        hourMapNew.clear()
        minuteMapNew.clear()
        daysMapNew.clear()
    }

    /**
     * Clears every committed field of one alarm; its pending hour, minute and days edits stay in
     * place.
     */
    override fun dropOrigValues(alarmNumber: Int) {
        SLog.v(javaClass.simpleName, "[dropOrigValues] alarmNumber")
        enabledMapOrig.remove(alarmNumber)
        hourMapOrig.remove(alarmNumber)
        minuteMapOrig.remove(alarmNumber)
        daysMapOrig.remove(alarmNumber)
    }

    override fun dropOrigValues() {
        SLog.v(javaClass.simpleName, "[dropOrigValues]")
        enabledMapOrig.clear()
        hourMapOrig.clear()
        minuteMapOrig.clear()
        daysMapOrig.clear()
    }

    /**
     * True once any committed map holds an entry for any alarm, including one set only through
     * putEnabled; pending edits are not counted.
     */
    override fun hasChanges(): Boolean {
        val value = enabledMapOrig.isNotEmpty() ||
                hourMapOrig.isNotEmpty() ||
                minuteMapOrig.isNotEmpty() ||
                daysMapOrig.isNotEmpty()
        SLog.v(javaClass.simpleName, "[hasChanges] value: %s", value)
        return value
    }

    override fun saveValues() {
        SLog.v(javaClass.simpleName, "[saveValues]")
        // putAll replaces committed entries only for alarm numbers that have a pending edit; other
        // committed alarms are kept as they are.
        hourMapOrig.putAll(hourMapNew)
        minuteMapOrig.putAll(minuteMapNew)
        daysMapOrig.putAll(daysMapNew)
        // Pending is cleared only after the copies above, so moving this call earlier would lose
        // the edits.
        dropNewValues()
    }
    //endregion
}
