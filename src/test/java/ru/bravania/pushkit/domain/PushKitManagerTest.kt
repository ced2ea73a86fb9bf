/*
 * Exercises the push manager from TestPushKitApp, which Robolectric creates anew for each test, so
 * the flags and records start clear.
 */
package ru.bravania.pushkit.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.bravania.pushkit.TestPushKitApp
import ru.bravania.pushkit.domain.exception.NoTokenDeliveryFoundException

@RunWith(RobolectricTestRunner::class)
@Config(application = TestPushKitApp::class)
class PushKitManagerTest {
    private val app = RuntimeEnvironment.getApplication() as TestPushKitApp
    private val manager = app.getPushKitManager()

    @Test
    fun `deliverToken fetches a token when none is stored, retries a failed delivery and delivers once`() {
        app.deliveryFails = true
        // Trace: no token is stored, so one is fetched and stored; delivery fails, yet
        // blockingAwait does not throw and nothing is recorded.
        manager.deliverToken().blockingAwait()
        assertEquals("host-token", manager.getToken().blockingGet())
        assertEquals(emptyList<String>(), app.delivered)

        app.deliveryFails = false
        manager.deliverToken().blockingAwait()
        // The second call records nothing, so a token that was delivered is not sent again.
        manager.deliverToken().blockingAwait()
        assertEquals(listOf("host-token"), app.delivered)
    }

    @Test
    fun `deleteToken clears the stored token and deletes it at the push host`() {
        // A token is stored first so that delete has one to clear.
        manager.renewToken("t1").blockingAwait()
        manager.deleteToken().blockingAwait()

        assertTrue(app.deletedAtHost)
        manager.getToken().test().assertError(NoTokenDeliveryFoundException)
    }
}
