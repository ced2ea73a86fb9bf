/*
 * Tracks server reachability from transport listener callbacks: each completed request publishes
 * Connected and each failed one Disconnected, after moving onto the given scheduler. Subscribers
 * see the latest state, starting from ConnectionUndefined.
 */
package ru.bravania.sdk.connection.data

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import okhttp3.Request
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.interceptor.SlnetTransportListener
import ru.bravania.lib.std.reactive.execute
import ru.bravania.sdk.connection.domain.ConnectionGateway
import ru.bravania.sdk.connection.domain.model.Connected
import ru.bravania.sdk.connection.domain.model.Connection
import ru.bravania.sdk.connection.domain.model.ConnectionUndefined
import ru.bravania.sdk.connection.domain.model.Disconnected
import java.io.IOException

class ConnectionGatewayImpl(
    private val scheduler: Scheduler
) : ConnectionGateway, SlnetTransportListener {

    /**
     * BehaviorSubject replays its latest value, so late subscribers get the current state at once.
     * It stays ConnectionUndefined until some request finishes.
     */
    private val connections = BehaviorSubject.createDefault<Connection>(ConnectionUndefined)

    /**
     * LATEST backpressure drops intermediate states that a slow consumer can't keep up with and
     * keeps only the newest one.
     */
    override val connection: Flowable<Connection> = connections.toFlowable(BackpressureStrategy.LATEST)

    override fun onRequestCompleted(request: Request) {
        execute(scheduler) {
            SLog.v(TAG, "[onRequestCompleted] request: %s", request)
            connections publish Connected
        }
    }

    override fun onRequestFailure(request: Request, e: IOException) {
        execute(scheduler) {
            SLog.v(TAG, "[onRequestFailure] request: %s, failure: %s", request, e)
            connections publish Disconnected
        }
    }

    private companion object {
        private const val TAG = "ConnectionGateway"
    }
}

// Emits the given connection state to the subject's subscribers
internal infix fun <T : Any> BehaviorSubject<T>.publish(value: T) {
    onNext(value)
}
