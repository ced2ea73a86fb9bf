/*
 * Checks the SLID client in demo mode. DefaultSlidDemoComponent, given a switch that returns true,
 * supplies the service provider, so sign-in, the one-time password and the app code are answered
 * from the application's demo files. A call with no demo answer throws SlidDemoException, and the
 * loopback server must see no request at all.
 */
package ru.bravania.lib.slid.demo

import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.slid.DefaultSlidComponent
import ru.bravania.lib.slid.auth.AuthenticationStorageDemo
import ru.bravania.lib.slid.exception.SlidDemoException

/**
 * With demo mode on, the client answers from the raw demo files and never reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class SlidDemoTest {

    @Test
    fun demoSignInAnswersFromTheDemoFiles() {
        val server = MockWebServer().apply { start() }
        // The lambda is the demo switch; because it returns true, demo mode stays on for every
        // call.
        val demo = DefaultSlidDemoComponent(RuntimeEnvironment.getApplication()) { true }
        val client = DefaultSlidComponent(
            endpoint = server.url("/").toString(),
            userAgent = "UA/1",
            appId = 5,
            appPassword = "pw",
            storage = AuthenticationStorageDemo(),
            slidServiceProvider = demo.slidServiceProvider
        ).client

        val user = client.login.loginByCredentials("anyone", "any", null, null).blockingGet().user!!
        assertEquals(1L to "demo-user-token", user.id to user.userToken)
        assertEquals("123456", client.login.getOtp().blockingGet().otp!!.password)
        assertEquals("demo-app-code", client.app.getAppCode().blockingGet().appCode!!.value)
        // searchIssues is called without blockingGet, so the SlidDemoException is expected from
        // the call itself.
        assertTrue(runCatching { client.feedback.searchIssues("Android") }.exceptionOrNull() is SlidDemoException)

        // Zero requests shows that every answer came from the demo files.
        assertEquals(0, server.requestCount)
        server.shutdown()
    }
}
