/*
 * Checks the OkHttp helper extensions against a MockWebServer. It covers chain.request and
 * chain.proceed() inside interceptors, response body checks and reading, headerIfNotBlank, and
 * path matching. JUnit builds a new instance for each case, so every case gets a freshly started
 * server, which tearDown shuts down.
 */
package ru.bravania.lib.okhttp

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.bravania.lib.okhttp.chain.proceed
import ru.bravania.lib.okhttp.chain.request
import ru.bravania.lib.okhttp.request.hasPath
import ru.bravania.lib.okhttp.request.pathContains
import ru.bravania.lib.okhttp.response.hasBody
import ru.bravania.lib.okhttp.response.hasJsonBody
import ru.bravania.lib.okhttp.response.openReader

class OkHttpExtTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun `an interceptor reads a JSON body and still hands the whole body on`() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody("""{"userId":5}"""))
        var seen: String? = null
        // openReader lets the interceptor read the JSON without consuming the body the caller gets
        // later; a charset suffix on the content type still counts as JSON.
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            chain.proceed().also { if (it.hasBody() && it.hasJsonBody()) seen = it.openReader()?.readText() }
        }).build()

        val body = client.newCall(Request.Builder().url(server.url("/apiV3/user/logout")).build()).execute().body!!.string()

        assertEquals("""{"userId":5}""", seen)
        assertEquals(seen, body)
    }

    @Test
    fun `empty and non JSON bodies are not read`() {
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setHeader("Content-Type", "text/html").setBody("<html/>"))
        val client = OkHttpClient()

        val empty = client.newCall(Request.Builder().url(server.url("/a")).build()).execute()
        val html = client.newCall(Request.Builder().url(server.url("/b")).build()).execute()

        // A 204 reply counts as having no body.
        assertFalse(empty.hasBody())
        assertTrue(html.hasBody() && !html.hasJsonBody())
        // openReader gives null when the response has no body object at all.
        assertNull(empty.newBuilder().body(null).build().openReader())
    }

    @Test
    fun `headers are set only when not blank, and paths are matched by part and by segment`() {
        server.enqueue(MockResponse())
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val request = chain.request
            // The logout path has no application part, so the header branch runs.
            if (request pathContains "application") chain.proceed()
            else chain.proceed(request.newBuilder().headerIfNotBlank("token", "abc").headerIfNotBlank("User-Token", " ").build())
        }).build()

        client.newCall(Request.Builder().url(server.url("/apiV3/user/logout")).build()).execute().close()

        val recorded = server.takeRequest()
        assertEquals("abc", recorded.getHeader("token"))
        // A blank value is skipped, so the header is never sent.
        assertNull(recorded.getHeader("User-Token"))
        val request = Request.Builder().url("https://host.test/apiV3/application/getToken").build()
        assertTrue(request pathContains "application")
        // hasPath compares whole segments, so get does not match getToken, unlike the substring
        // check of pathContains.
        assertTrue(request.hasPath("getToken") && !request.hasPath("get"))
    }
}
