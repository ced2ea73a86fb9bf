package ru.bravania.app.feature.device.map

import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.sdk.tracksupport.domain.TrackInteractor.CacheStrategy

/** How the map's track loader builds sections from the server's points: a long enough stop ends a section. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrackRulesTest {

    private val app = AppUnderTest()

    private fun dayStart(offset: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, offset)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun `a stop as long as the parking time splits the trip, a shorter one does not`() {
        // Two days ago unit 310105 drove three points, stood 42 minutes, then drove three more.
        val deviceId = app.signInWithDevice("rules@example.com", "310105")
        val tracks = app.app.appComponent.trackInteractor
        fun sections(carStop: Int, parking: Int) = tracks
            .load(deviceId, dayStart(-2), dayStart(-1), intArrayOf(carStop, parking), CacheStrategy.SKIP_CACHE)
            .blockingLast()

        val parked = sections(10, 30)
        assertEquals(2, parked.size)
        // Standing points at a section's ends are left out: the trip begins at its first moving point.
        assertEquals(55.7050, parked.first().nodes.first().lat!!, 1e-9)
        assertEquals(1, sections(10, 60).size)
    }
}
