/*
 * Checks that the connection gateway, installed as the SLNet transport listener, turns request
 * outcomes into connection states. The state is ConnectionUndefined before any request, Connected
 * after one the server answered, and Disconnected after one that fails in transport.
 */
package ru.bravania.sdk.connection

import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.sdk.connection.data.ConnectionGatewayImpl
import ru.bravania.sdk.connection.domain.model.Connected
import ru.bravania.sdk.connection.domain.model.ConnectionUndefined
import ru.bravania.sdk.connection.domain.model.Disconnected
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.slnetClient

@RunWith(RobolectricTestRunner::class)
class ConnectionInteractorTest {

    @Test
    fun `requests that reach the server report connected and failed ones disconnected`() {
        val server = MockWebServer()
        val gateway = ConnectionGatewayImpl(Schedulers.trampoline())
        val client = server.slnetClient(listener = gateway)
        val states = DaggerConnectionSdkComponent.builder()
            .gateway(gateway)
            .scheduler(Schedulers.trampoline())
            .build()
            .connectionInteractor
            .connection
            .test()

        server.replyJson("""{"code":200}""")
        client.share.detachSharedDevice(1).blockingAwait()
        // After shutdown the next request fails to connect, which the listener reports as a
        // failure. test().await() waits for that call without throwing its error.
        server.shutdown()
        client.share.detachSharedDevice(1).test().await()

        // Exactly three values are expected, so no state is emitted twice.
        states.assertValues(ConnectionUndefined, Connected, Disconnected)
    }
}
