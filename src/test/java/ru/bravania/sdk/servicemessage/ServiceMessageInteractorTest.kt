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
    private val remote = RemoteConfigFake(
        mutableMapOf("sl2_notification_type" to "1", "sl2_notification_message" to """{"en":"Hello","ru":"Привет"}""")
    )
    private val interactor = TimeProvider { 0L }.let { time ->
        DaggerRemoteConfigSdkComponent.builder()
            .repository(ServiceMessageRepositoryImpl(remote, CacheStorageImpl(Files.createTempDirectory("messages").toFile(), "cache", 1 shl 20, time), time, Schedulers.trampoline()))
            .scheduler(Schedulers.trampoline())
            .build()
            .serviceMessageInteractor
    }

    @Test
    fun `the message comes in the user's language, stays read until its type changes`() {
        assertEquals(ServiceMessageData("Привет", RestrictionType.NO_RESTRICTION), interactor.getServiceMessage(Locale("ru")).blockingGet())
        assertEquals("Hello", interactor.getServiceMessage(Locale.GERMAN).blockingGet().message)

        interactor.markAsRead().blockingAwait()
        assertEquals(true, interactor.getServiceMessage(Locale.ENGLISH).blockingGet().read)

        remote.values["sl2_notification_type"] = "2"
        assertEquals(ServiceMessageData("Hello", RestrictionType.AUTH_RESTRICTED), interactor.getServiceMessage(Locale.ENGLISH).blockingGet())
    }

    @Test
    fun `an empty message is reported as not delivered`() {
        remote.values["sl2_notification_message"] = ""
        interactor.getServiceMessage(Locale.ENGLISH).test().assertError(NoConfigDelivered::class.java)
    }
}
