/*
 * Tests trunk link generation, local storage and deletion over a MockWebServer and a cache in a
 * temporary directory. The clock value `now` is shared by the cache, the repository and the
 * interactor, so a test can age the stored link by raising it. nowSeconds is computed once at
 * construction, so it keeps the starting value when `now` moves.
 */
package ru.bravania.sdk.trunk

import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.slnetClient
import ru.bravania.sdk.trunk.data.TrunkRepositoryImpl
import ru.bravania.sdk.trunk.domain.exception.TrunkEndTimeLessThanBeginTimeException
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkCommon
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkEmpty
import ru.bravania.sdk.trunk.domain.model.TrunkLink

@RunWith(RobolectricTestRunner::class)
class TrunkInteractorTest {
    private val server = MockWebServer()
    /**
     * 1,700,000,000,000 ms, so nowSeconds is 1,700,000,000.
     */
    private var now = 1_700_000_000_000L
    /**
     * Computed once at construction, so it does not follow later changes to `now`.
     */
    private val nowSeconds = now / 1000
    private val interactor = TimeProvider { now }.let { time ->
        DaggerTrunkSdkComponent.builder()
            .repository(
                TrunkRepositoryImpl(
                    CacheStorageImpl(Files.createTempDirectory("trunk").toFile(), "cache", 1 shl 20, time),
                    server.slnetClient(),
                    time,
                    Schedulers.trampoline()
                )
            )
            .timeProvider(time)
            .scheduler(Schedulers.trampoline())
            .build()
            .trunkInteractor
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a generated link is sent for the chosen time, kept locally and gone after deletion`() {
        // Two replies are queued: the first for generating the link, the second for the deletion.
        server.replyJson("""{"code":200,"trunk":{"link":"https://t/1","description":"car","expiration":{"start":$nowSeconds,"end":${nowSeconds + 3600}}}}""")
        server.replyJson("""{"code":200}""")

        val link = interactor.generateLink(5, TrunkLink(nowSeconds + 3600, "car")).blockingGet()

        val expected = ItemTrunkLinkCommon("https://t/1", nowSeconds + 3600, "car")
        assertEquals(expected, link)
        val sent = server.takeRequest()
        assertEquals("/v1/device/5/trunk_link", sent.path)
        // The chosen end time goes to the server in seconds.
        assertTrue(sent.body.readUtf8().contains(""""end":${nowSeconds + 3600}"""))
        // No third reply is queued, so this local read comes from the cache alone.
        assertEquals(expected, interactor.getTrunkLinkLocal(5).blockingGet())

        interactor.deleteLink(5).blockingAwait()
        assertEquals("DELETE", server.takeRequest().method)
        // After deletion the local read gives the empty marker object, not an error.
        assertEquals(ItemTrunkLinkEmpty, interactor.getTrunkLinkLocal(5).blockingGet())
    }

    @Test
    fun `an expired link reads as none and a refused time range maps to its own error`() {
        // The end is one second before now, so the link counts as expired.
        server.replyJson("""{"code":200,"trunk":{"link":"https://t/1","expiration":{"end":${nowSeconds - 1}}}}""")
        server.replyJson("""{"code":400,"codestring":"end before begin"}""", 400)

        assertEquals(ItemTrunkLinkEmpty, interactor.getExistingLink(5).blockingGet())
        // An end 10 s in the past gets a 400, which maps to the dedicated time-range error.
        interactor.generateLink(5, TrunkLink(nowSeconds - 10, "")).test()
            .assertError(TrunkEndTimeLessThanBeginTimeException::class.java)
    }

    @Test
    fun `a link given for a month is still read locally three weeks later`() {
        // 30 days is 2,592,000 s past now.
        val end = nowSeconds + TimeUnit.DAYS.toSeconds(30)
        server.replyJson("""{"code":200,"trunk":{"link":"https://t/1","description":"car","expiration":{"start":$nowSeconds,"end":$end}}}""")
        interactor.getExistingLink(5).blockingGet()

        // 21 days is 1,814,400,000 ms. The link still has 9 days left, and the local read still
        // returns it.
        now += TimeUnit.DAYS.toMillis(21)
        assertEquals(ItemTrunkLinkCommon("https://t/1", end, "car"), interactor.getTrunkLinkLocal(5).blockingGet())
    }
}
