/*
 * Helpers that point the app's SLID client at a MockWebServer and queue JSON replies. The client's
 * transport runs on the trampoline scheduler, so calls finish on the test thread.
 */
package ru.bravania.sdk

import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import ru.bravania.lib.slid.DefaultSlidComponent
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slid.auth.AuthenticationStorageDemo

/**
 * The SLID client of the app, talking to this loopback server as signed-in user 3.
 */
fun MockWebServer.slidClient(): SlidClient = DefaultSlidComponent(
    url("/").toString(), "UA/1", 5, "pw",
    AuthenticationStorageDemo().apply {
        // The storage is filled in up front, so the client acts as user 3 without a sign-in call.
        appToken = "app"
        userId = 3
        userToken = "ut"
    },
    transportScheduler = Schedulers.trampoline()
).client

/**
 * Replies are served in the order they were queued, one per request, each with a JSON content
 * type.
 */
fun MockWebServer.replySlid(body: String) =
    enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))
