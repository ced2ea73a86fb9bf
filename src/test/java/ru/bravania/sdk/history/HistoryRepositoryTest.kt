/*
 * Checks `HistoryRepositoryImpl` against a mock server whose dispatcher answers by path, backed by
 * an in-memory Room history DAO and a cache and clock both held at day 20. Events come from
 * `/v5/device/{id}/events`. Their texts come from library paths keyed by event, source and error
 * id. The expected `Event` lists show how these are joined, how groups map, and that a second read
 * of the same day makes no requests.
 */
package ru.bravania.sdk.history

import androidx.room.Room
import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import java.util.Calendar
import java.util.Date
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.db.SdkDatabaseImpl
import ru.bravania.sdk.history.data.HistoryRepositoryImpl
import ru.bravania.sdk.history.data.storage.HistoryDayLoadedStorageImpl
import ru.bravania.sdk.history.data.storage.HistoryStorageImpl
import ru.bravania.sdk.history.domain.model.Event
import ru.bravania.sdk.history.domain.model.EventGroup
import ru.bravania.sdk.slnetClient

/**
 * Device history as the server sends it, read through the repository and its database.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L
    /**
     * Ten days after the epoch, cut to midnight in the default time zone. This makes `from` the
     * start of a local day, and `to` the start of the next.
     */
    private val from = Calendar.getInstance().apply {
        timeInMillis = 10 * day
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
    private val to = Date(from.time + day)
    /**
     * A dispatcher, rather than queued replies, answers any order or repeat of requests. Unknown
     * paths get `{}`.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json").setBody(
                when (request.path) {
                    "/v5/device/5/events" -> """{"code":200,"events":[
                        {"evtId":11,"groupId":4,"srcId":3,"ts":${from.time / 1000 + 60}},
                        {"evtId":12,"groupId":2,"errId":8,"ts":${from.time / 1000 + 120}}]}"""
                    "/v5/device/6/events" -> """{"code":200,"events":[{"evtId":11,"groupId":0,"ts":${from.time / 1000 + 60}}]}"""
                    "/v5/device/7/events" -> """{"code":200,"events":[{"evtId":12,"groupId":2},
                        {"evtId":11,"groupId":4,"ts":${from.time / 1000 + 60}}]}"""
                    "/v5/library/events/11" -> """{"code":200,"eventDescriptions":[{"code":11,"desc":"Armed"}]}"""
                    "/v5/library/events/12" -> """{"code":200,"eventDescriptions":[{"code":12,"desc":"Shock"}]}"""
                    "/v5/library/events_src/3" -> """{"eventSrcDescriptions":[{"srcId":3,"desc":"Key fob"}]}"""
                    "/v5/library/events_err/8" -> """{"eventErrDescriptions":[{"errId":8,"desc":"Low voltage"}]}"""
                    else -> "{}"
                }
            )
        }
    }
    /**
     * Cache and clock read `20 * day`, ten days after `from`, so the requested day is in the past.
     */
    private val repository = HistoryRepositoryImpl(
        HistoryStorageImpl(context),
        HistoryDayLoadedStorageImpl(context),
        CacheStorageImpl(Files.createTempDirectory("history").toFile(), "cache", 1 shl 20) { 20 * day },
        Room.inMemoryDatabaseBuilder(context, SdkDatabaseImpl::class.java).allowMainThreadQueries().build().historyDao,
        server.slnetClient(),
        TimeProvider { 20 * day },
        Schedulers.trampoline()
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `events of a past day come from the server with their texts, and from the database afterwards`() {
        val groups = setOf(EventGroup.ARMING, EventGroup.SENSOR)

        // `blockingLast` takes the final emission of the stream.
        val events = repository.getEvents(5, from, to, groups).blockingLast()

        // The later event comes first. A source or error id with a text fills that slot, and a
        // missing one leaves an empty string.
        assertEquals(
            listOf(
                Event(2, 12, EventGroup.SENSOR, "Shock", "", "Low voltage", Date(from.time + 120_000)),
                Event(1, 11, EventGroup.ARMING, "Armed", "Key fob", "", Date(from.time + 60_000))
            ),
            events
        )
        // After the first read, the second read returns equal events without any new request, so
        // it must come from the database.
        val requests = server.requestCount
        assertEquals(events, repository.getEvents(5, from, to, groups).blockingLast())
        assertEquals(requests, server.requestCount)
    }

    @Test
    fun `an event of the service group is a common event`() {
        // `groupId` 0 comes back as `EventGroup.COMMON`.
        assertEquals(
            listOf(Event(1, 11, EventGroup.COMMON, "Armed", "", "", Date(from.time + 60_000))),
            repository.getEvents(6, from, to, setOf(EventGroup.COMMON)).blockingLast()
        )
    }

    @Test
    fun `an event without a time is dropped and the others are kept`() {
        // Every group is asked for, yet only the timed event of device 7 is returned.
        assertEquals(
            listOf(Event(1, 11, EventGroup.ARMING, "Armed", "", "", Date(from.time + 60_000))),
            repository.getEvents(7, from, to, EventGroup.values().toSet()).blockingLast()
        )
    }
}
