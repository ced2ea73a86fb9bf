/*
 * Tests the service message interactor from end to end over a fake remote config and a cache in a
 * temporary directory. Tests steer it by editing the remote values map and by moving the `now`
 * clock. Trampoline schedulers run the Rx chains on the test thread, so each blockingGet returns
 * once the work is done. The message value is a JSON object keyed by language code.
 */
package ru.bravania.sdk.servicemessage

import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.RemoteConfigFake
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.servicemessage.data.ServiceMessageRepositoryImpl
import ru.bravania.sdk.servicemessage.domain.model.NoConfigDelivered
import ru.bravania.sdk.servicemessage.domain.model.RestrictionType
import ru.bravania.sdk.servicemessage.domain.model.ServiceMessageData

@RunWith(RobolectricTestRunner::class)
class ServiceMessageInteractorTest {
    /**
     * Per the assertions below, type "1" reads as NO_RESTRICTION and "2" as AUTH_RESTRICTED.
     */
    private val remote = RemoteConfigFake(
        mutableMapOf("sl2_notification_type" to "1", "sl2_notification_message" to """{"en":"Hello","ru":"Привет"}""")
    )
    /**
     * Clock in milliseconds, read by both the cache and the repository; it starts at 0.
     */
    private var now = 0L
    /**
     * The cache size limit 1 shl 20 is 1,048,576.
     */
    private val interactor = TimeProvider { now }.let { time ->
        DaggerRemoteConfigSdkComponent.builder()
            .repository(ServiceMessageRepositoryImpl(remote, CacheStorageImpl(Files.createTempDirectory("messages").toFile(), "cache", 1 shl 20, time), time, Schedulers.trampoline()))
            .scheduler(Schedulers.trampoline())
            .build()
            .serviceMessageInteractor
    }

    @Test
    fun `the message comes in the user's language, stays read until its type changes`() {
        assertEquals(ServiceMessageData("Привет", RestrictionType.NO_RESTRICTION), interactor.getServiceMessage(Locale("ru")).blockingGet())
        // German has no entry in the JSON, so the English text is returned.
        assertEquals("Hello", interactor.getServiceMessage(Locale.GERMAN).blockingGet().message)

        interactor.markAsRead().blockingAwait()
        // The read mark was set by markAsRead above and holds for a call in another locale.
        assertEquals(true, interactor.getServiceMessage(Locale.ENGLISH).blockingGet().read)

        remote.values["sl2_notification_type"] = "2"
        // The type change alone makes the repository return the new restriction.
        assertEquals(ServiceMessageData("Hello", RestrictionType.AUTH_RESTRICTED), interactor.getServiceMessage(Locale.ENGLISH).blockingGet())
    }

    @Test
    fun `past the two-second soft lifetime a changed message is fetched again, and a read one stays read`() {
        interactor.getServiceMessage(Locale.ENGLISH).blockingGet()
        interactor.markAsRead().blockingAwait()
        // 3,000 ms is past the two-second soft lifetime, so this call refetches; the message is
        // unchanged, so it stays read.
        now += 3_000
        assertEquals(true, interactor.getServiceMessage(Locale.ENGLISH).blockingGet().read)

        remote.values["sl2_notification_message"] = """{"en":"Updated"}"""
        // Another 3,000 ms, so the changed message is fetched and replaces the cached one.
        now += 3_000
        assertEquals("Updated", interactor.getServiceMessage(Locale.ENGLISH).blockingGet().message)
    }

    @Test
    fun `a message of an unknown type is reported as not delivered`() {
        // "99" matches no known type, so it is reported as not delivered.
        remote.values["sl2_notification_type"] = "99"
        interactor.getServiceMessage(Locale.ENGLISH).test().assertError(NoConfigDelivered::class.java)
    }

    @Test
    fun `an empty message is reported as not delivered`() {
        // An empty string is not a JSON map, and the interactor reports it as not delivered.
        remote.values["sl2_notification_message"] = ""
        interactor.getServiceMessage(Locale.ENGLISH).test().assertError(NoConfigDelivered::class.java)
    }
}
