/*
 * Relays connection state changes from the gateway and moves delivery of each emission onto the
 * injected scheduler.
 */
package ru.bravania.sdk.connection.domain

import io.reactivex.Flowable
import io.reactivex.Scheduler
import ru.bravania.sdk.connection.domain.model.Connection

/**
 * Уведомляет об изменении состояния соединения.
 */
class ConnectionInteractorImpl constructor(
    private val connectionGateway: ConnectionGateway,
    private val scheduler: Scheduler
) : ConnectionInteractor {

    /**
     * Each read of this getter wraps the gateway stream in a new observeOn Flowable.
     */
    override val connection: Flowable<Connection>
        get() = connectionGateway.connection
            .observeOn(scheduler)
}
