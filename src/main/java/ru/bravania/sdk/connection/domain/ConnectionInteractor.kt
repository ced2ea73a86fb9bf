package ru.bravania.sdk.connection.domain

import io.reactivex.Flowable
import ru.bravania.sdk.connection.domain.model.Connection

interface ConnectionInteractor {

    /**
     * The current connection state, then each change.
     */
    val connection: Flowable<Connection>
}
