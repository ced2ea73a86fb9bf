/*
 * Checks `FeedbackInteractor` over `FeedbackRepositoryImpl`, which talks to a mock SLID server.
 * The repository uses a temp-directory cache and a clock read from the mutable `now` field. The
 * description provider gets user 7 and a device DAO whose calls all fail. Tests queue `replySlid`
 * answers in the order the interactor makes its requests, then read the recorded requests to check
 * paths and form bodies.
 */
package ru.bravania.sdk.feedback

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.nio.file.Files
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.SdkContext
import ru.bravania.sdk.android.unique.AndroidIdProviderImpl
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.feedback.data.FeedbackDescriptionProviderImpl
import ru.bravania.sdk.feedback.data.FeedbackRepositoryImpl
import ru.bravania.sdk.replySlid
import ru.bravania.sdk.slidClient

@RunWith(RobolectricTestRunner::class)
class FeedbackInteractorTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both the cache and the repository read this value, so raising it moves time forward for
     * both.
     */
    private var now = 1_700_000_000_000L

    /** A device database with no device selected. */
    private val noSelectedDevice = Proxy.newProxyInstance(DeviceDAO::class.java.classLoader, arrayOf(DeviceDAO::class.java)) { _, _, _ ->
        Single.error<Any>(NoSuchElementException("no device selected"))
    } as DeviceDAO

    /**
     * Each call builds a fresh interactor with its own new cache directory.
     */
    private fun interactor() = DaggerFeedbackSdkComponent.builder()
        .repository(
            FeedbackRepositoryImpl(
                server.slidClient(), "https://id.test/",
                FeedbackDescriptionProviderImpl(app, noSelectedDevice, InMemoryUserIdStorage().apply { setUserId(7) }, AndroidIdProviderImpl(app), SdkContext()),
                CacheStorageImpl(Files.createTempDirectory("feedback").toFile(), "cache", 1 shl 20) { now },
                { now },
                Schedulers.trampoline()
            )
        )
        .scheduler(Schedulers.trampoline())
        .build()
        .feedbackInteractor

    /**
     * Builds a search reply with one ticket, AND-1, carrying one support comment. Only its
     * `updated` time varies.
     */
    private fun issues(updated: String) =
        """{"state":1,"desc":{"issues":[{"id":"10","key":"AND-1","self":"s","fields":{"summary":"Hi","updated":"$updated",
            "comment":{"comments":[{"author":{"displayName":"Support","name":"sup"},"body":"Ok"}]}}}]}}"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a support reply after the last visit is unread until the ticket is opened, also offline`() {
        val interactor = interactor()
        // This update time is earlier than `now`, so the ticket is not unread.
        server.replySlid(issues("2023-11-14T00:00:00.000+0000"))
        assertEquals(false, interactor.searchTickets().blockingGet().single().unread)

        // This update time is later than `now`, so the ticket and the unread count show it.
        server.replySlid(issues("2023-11-15T10:00:00.000+0000"))
        val ticket = interactor.searchTickets().blockingGet().single()
        assertEquals("AND-1" to true, ticket.key to ticket.unread)
        assertEquals(1, interactor.getUnreadMsgCount().blockingGet())

        // One day in milliseconds, moving the visit after the ticket's update time.
        now += 86_400_000
        server.replySlid("""{"state":1,"desc":{"id":"10","key":"AND-1","self":"s","fields":{"summary":"Hi","updated":"2023-11-15T10:00:00.000+0000"}}}""")
        // Opening the ticket records the visit that later searches compare against.
        interactor.getTicket("AND-1").blockingGet()
        // With the server down, the searches below can only be answered from the cache, and they
        // must reflect the visit.
        server.shutdown()
        assertEquals(false, interactor.searchTickets().blockingGet().single().unread)
        assertEquals(0, interactor.getUnreadMsgCount().blockingGet())
    }

    @Test
    fun `a new ticket carries the app description, then the comment`() {
        // Two replies are queued in request order: the create reply, which gives the key AND-2,
        // then the comment reply.
        server.replySlid("""{"state":1,"desc":{"id":"11","key":"AND-2","self":"s"}}""")
        server.replySlid("""{"state":1}""")

        interactor().create("Broken", "It fails", emptyList()).blockingAwait()

        // The first request is the form-encoded create. Its description includes the app's
        // `packageName`, and it ends with `component=Android`.
        val created = server.takeRequest().body.readUtf8()
        assertTrue(created, created.startsWith("summary=Broken&description=") && created.contains("packageName") && created.endsWith("component=Android"))
        val comment = server.takeRequest()
        // The comment goes to the key from the create reply, with the space percent-encoded as
        // `%20`.
        assertEquals("/apiV3/jira/issue/AND-2/comment", comment.path)
        assertEquals("body=It%20fails", comment.body.readUtf8())
    }
}
