/*
 * Tests of alarm editing: AlarmDataHandlerV3's repeat, day and hour handling together with the
 * days it stores in AlarmV3ContextImpl, and the conversion of alarm times between UTC and the
 * phone's zone.
 */
package ru.bravania.alarmwidget.settings

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDayV3
import ru.bravania.sdk.alarmwidget.domain.AlarmV3ContextImpl
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.Time

class AlarmSettingsTest {

    /**
     * Alarm 1 at 07:30 with the given positions of its seven days checked; 1 is the id that
     * getDays(1) reads back.
     */
    private fun alarm(vararg checked: Int) =
        ItemAlarmImpl(1, "07", "30", (0..6).map { ItemDayV3(it, it in checked) }, true)

    @Test
    fun `repeat turns on Monday alone or clears every day, a day click flips that day, both kept for the alarm`() {
        val context = AlarmV3ContextImpl()
        val handler = AlarmDataHandlerV3(context)

        assertEquals(listOf(0), handler.onRepeatClick(alarm()).filter { it.checked }.map { it.position })
        assertEquals(emptyList<Int>(), handler.onRepeatClick(alarm(2, 4)).filter { it.checked }.map { it.position })
        assertEquals(listOf(2, 5), handler.onDayClick(alarm(2), 5).filter { it.checked }.map { it.position })
        // The context holds the days of the last day click on alarm 1: positions 2 and 5.
        assertEquals((0..6).map { DayItemV3(it, it == 2 || it == 5) }, context.getDays(1))
        // A single-digit hour is padded to two digits.
        assertEquals("09", handler.onHourChanged("9", 1))
    }

    @Test
    fun `alarm times are stored in UTC and shown in the phone's zone, across midnight both ways`() {
        val zone = TimeZone.getDefault()
        // At GMT+03:00, 23:30 UTC is 02:30 local the next day and 07:05 local is 04:05 UTC; the
        // finally block restores the default zone so other tests keep theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
        try {
            assertEquals(LocalTime("02", "30"), Alarm(Time(23, 30), emptyList(), true).getLocalTime())
            assertEquals(Time(23, 30), LocalTime("02", "30").getRemoteTime())
            assertEquals(Time(4, 5), LocalTime("07", "05").getRemoteTime())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
