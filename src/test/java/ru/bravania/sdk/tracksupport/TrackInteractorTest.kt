/*
 * Tests track loading from the server's slices through the track DAO, in an in-memory Room
 * database. One load makes two requests: a list of slice ids and versions, then a request naming
 * the slices to download, whose reply carries the nodes. load emits a stream of section lists;
 * blockingLast takes the final one. The interactor splits the nodes into sections wherever the car
 * stood still, and stores them so a later USE_CACHE load can return them.
 */
package ru.bravania.sdk.tracksupport

import androidx.room.Room
import io.reactivex.schedulers.Schedulers
import java.util.Date
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.sdk.db.SdkDatabaseImpl
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.slnetClient
import ru.bravania.sdk.tracksupport.data.TrackDAOImpl
import ru.bravania.sdk.tracksupport.domain.TrackInteractor.CacheStrategy

/**
 * A track as the server sends it, through the interactor and the database.
 */
@RunWith(RobolectricTestRunner::class)
class TrackInteractorTest {

    private val server = MockWebServer()
    /**
     * Main-thread queries are allowed because the trampoline scheduler runs the DAO calls on the
     * test thread.
     */
    private val interactor = DaggerTrackSupportSdkComponent.builder()
        .slnetClient(server.slnetClient())
        .dao(TrackDAOImpl(Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SdkDatabaseImpl::class.java).allowMainThreadQueries().build().trackDao))
        .scheduler(Schedulers.trampoline())
        .build()
        .trackInteractor

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the nodes of the server's slices make one section when the car never stood, and are kept for the next load`() {
        // begin is 1,700,000,000,000 ms and end is 3,600,000 ms (one hour) later.
        val begin = Date(1_700_000_000_000)
        val end = Date(1_700_003_600_000)
        // The node "t" fields are in seconds, so begin becomes 1,700,000,000 s.
        val t = begin.time / 1000
        // The slice listing: slice 9 has version 1, and slice 10 has version 0 and is not
        // requested next.
        server.replyJson("""{"code":200,"slices":[{"id":9,"version":1,"nodes":[]},{"id":10,"version":0,"nodes":[]}]}""")
        server.replyJson(
            """{"code":200,"slices":[{"id":9,"version":1,"nodes":[
                {"y":55.70,"x":37.60,"t":${t + 60},"s":40,"i":1},
                {"y":55.71,"x":37.60,"t":${t + 120},"s":50,"i":1},
                {"y":55.72,"x":37.60,"t":${t + 180},"s":60,"i":2}]}]}"""
        )

        // SKIP_CACHE makes this load go to the server.
        val sections = interactor.load(5, begin, end, intArrayOf(5, 15), CacheStrategy.SKIP_CACHE).blockingLast()

        assertEquals(1, sections.size)
        val nodes = sections[0].nodes
        assertEquals(listOf(55.70, 55.71, 55.72), nodes.map { it.lat })
        assertEquals(listOf(40, 50, 60), nodes.map { it.speed })
        // t + 60 s becomes begin + 60,000 ms.
        assertEquals(Date(begin.time + 60_000), nodes[0].date)
        // Two steps of 0.01° latitude are about 1.11 km each, about 2.22 km in all, which falls in
        // this range.
        assertTrue(sections[0].pathLength in 2.1..2.3)
        assertEquals("/v1/device/5/slices", server.takeRequest().path)
        // Only slice 9 is asked for: local_version -1 stands for nothing stored, and
        // remote_version 1 comes from the listing.
        assertEquals("""[{"id":9,"local_version":-1,"remote_version":1}]""", Regex(""""slices":(\[.*])""").find(server.takeRequest().body.readUtf8())?.groupValues?.get(1))

        // USE_CACHE with blockingFirst reads the first emission, which comes from the nodes the
        // load above stored.
        val cached = interactor.load(5, begin, end, intArrayOf(5, 15), CacheStrategy.USE_CACHE).blockingFirst()
        assertEquals(nodes, cached[0].nodes)
    }

    @Test
    fun `the section before a parking keeps its last moving node`() {
        val begin = Date(1_700_000_000_000)
        val t = begin.time / 1000
        server.replyJson("""{"code":200,"slices":[{"id":9,"version":1,"nodes":[]}]}""")
        server.replyJson(
            """{"code":200,"slices":[{"id":9,"version":1,"nodes":[
                {"y":55.70,"x":37.60,"t":${t + 60},"s":40,"i":1},
                {"y":55.71,"x":37.60,"t":${t + 120},"s":50,"i":1},
                {"y":55.72,"x":37.60,"t":${t + 180},"s":0,"i":0},
                {"y":55.72,"x":37.60,"t":${t + 1380},"s":0,"i":0},
                {"y":55.73,"x":37.60,"t":${t + 1440},"s":30,"i":1}]}]}"""
        )

        val sections = interactor.load(5, begin, Date(begin.time + 3_600_000), intArrayOf(5, 15), CacheStrategy.SKIP_CACHE).blockingLast()

        // The section before the stop keeps speeds 40 and 50; the section after it starts at 30.
        assertEquals(listOf(listOf(40, 50), listOf(30)), sections.map { section -> section.nodes.map { it.speed } })
    }
}
