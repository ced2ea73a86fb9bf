/*
 * Checks that the alarm mapper converts between the phone's zone and the device's zone-less clock:
 * in GMT+3 a Monday 01:30 alarm becomes Sunday 22:30 for the device and maps back to Monday 01:30
 * on screen.
 */
package ru.bravania.app.feature.alarmsettings

import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bravania.app.feature.alarmsettings.mapper.AlarmMapperImpl
import ru.bravania.app.feature.alarmsettings.model.AlarmDays
import ru.bravania.app.feature.alarmsettings.model.AlarmState
import ru.bravania.app.feature.alarmsettings.model.AlarmTime
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.DayOfWeek
import ru.bravania.sdk.settings.domain.model.Time

class AlarmMapperTest {

    /**
     * Saved before the test changes the process-wide default zone and restored after each test.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun `an alarm shown after local midnight rings on the day before on the device's zone-less clock`() {
        // At GMT+3, 01:30 minus three hours is 22:30 on the previous day, so Monday becomes
        // Sunday.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
        val mapper = AlarmMapperImpl()
        val monday = AlarmDays.NONE_SELECTED.copy(monday = true)

        val remote = mapper.mapToDomain(AlarmState(AlarmTime(1, 30), monday, enabled = true))
        assertEquals(Alarm(Time(22, 30), listOf(DayOfWeek.SUNDAY), true), remote)

        val shown = mapper.mapToAlarmState(remote)
        assertEquals(AlarmTime(1, 30), shown.time)
        assertEquals(monday, shown.days)
    }
}
