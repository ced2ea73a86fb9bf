/*
 * Extensions that point a real SLNet client at a MockWebServer and queue JSON replies on it.
 * slnetClient builds the client against the server's root URL with a fixed user id, and replyJson
 * adds one canned response. The trampoline scheduler runs transport work on the calling thread, so
 * blocking calls made in tests finish before the next assertion.
 */
package ru.bravania.sdk

import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import ru.bravania.lib.slnet.DefaultSlnetComponent
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.slnet.interceptor.SlnetTransportListener

/**
 * The SLNet client of the app, talking to this loopback server as user [userId].
 */
fun MockWebServer.slnetClient(
    userId: Long = 7L,
    listener: SlnetTransportListener = object : SlnetTransportListener {
        // The default listener ignores every completed and failed request, so tests that do not
        // watch the transport need not pass one.
        override fun onRequestCompleted(request: Request) = Unit
        override fun onRequestFailure(request: Request, e: IOException) = Unit
    }
): SlnetClient = DefaultSlnetComponent(
    endpoint = url("/").toString(),
    userIdStorage = InMemoryUserIdStorage().apply { setUserId(userId) },
    transportListener = listener,
    transportScheduler = Schedulers.trampoline()
).client

/**
 * Each call queues exactly one reply, and the default dispatcher serves replies first in, first
 * out, so a test must queue one reply per request it expects. The code defaults to 200, and the
 * Content-Type header makes the body read as JSON.
 */
fun MockWebServer.replyJson(body: String, code: Int = 200) =
    enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))
