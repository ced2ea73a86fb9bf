/*
 * Runs DefaultMapsComponent against MockWebServer to check that the traffic score call puts its
 * path and query under the base URL and decodes the JSON reply into TrafficScoreResponse.
 */
package ru.bravania.lib.maps

import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bravania.lib.maps.models.TrafficScoreResponse

class MapsClientTest {

    @Test
    fun `default component asks the maps service for the traffic score at a point`() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"city":"Moscow","score":0.65}"""))
        server.start()
        try {
            // The base URL ends in /api/, so the relative traffic/score path resolves beneath it.
            val component = DefaultMapsComponent(server.url("/api/").toString(), false, OkHttpClient(), Schedulers.trampoline())

            val response = component.client.traffic.getScore(55.75, 37.62).blockingGet()

            assertEquals(TrafficScoreResponse("Moscow", 0.65), response)
            assertEquals("/api/traffic/score?lat=55.75&lon=37.62", server.takeRequest().path)
        } finally {
            server.shutdown()
        }
    }
}
