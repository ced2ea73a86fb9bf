package ru.bravania.sdk

import io.reactivex.functions.Consumer
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker
import ru.bravania.sdk.common.auth.AuthListener
import ru.bravania.sdk.common.selected.OnSelectedListener
import ru.bravania.sdk.common.session.SessionListener
import ru.bravania.sdk.device.domain.model.Device

/**
 * Without a Bluetooth worker every command goes the default (GSM) way.
 */
val DEFAULT_CMD_WORKER_PROVIDER: CmdWorkerProvider = object : CmdWorkerProvider {
    override fun getWorker(task: CmdTask): Single<CmdWorker> =
        Single.error(UnsupportedOperationException("no bluetooth command worker"))
}

/**
 * Tells its listeners when the session starts and stops, in the order they were added.
 */
internal class SessionOwner {

    private val listeners = CopyOnWriteArrayList<SessionListener>()

    fun addListener(listener: SessionListener) {
        listeners += listener
    }

    fun notifySessionStarted() = listeners.forEach { it.onSessionStarted() }

    fun notifySessionStopped() = listeners.forEach { it.onSessionStopped() }
}

/**
 * Passes each selected device on to its listeners.
 */
internal class SelectedConsumer : Consumer<Device> {

    private val listeners = CopyOnWriteArrayList<OnSelectedListener>()

    fun addListener(listener: OnSelectedListener) {
        listeners += listener
    }

    override fun accept(device: Device) = listeners.forEach { it.onSelected(device.id) }
}

/**
 * Tells its listeners, and then the unauthenticated actions, whether a user is signed in.
 */
internal class AuthenticationConsumer : Consumer<Authentication> {

    private val listeners = CopyOnWriteArrayList<AuthListener>()
    private val unauthenticatedActions = CopyOnWriteArrayList<() -> Unit>()

    fun addListener(listener: AuthListener) {
        listeners += listener
    }

    fun doOnUnauthenticated(action: () -> Unit) {
        unauthenticatedActions += action
    }

    override fun accept(authentication: Authentication) {
        if (authentication is Authenticated) {
            listeners.forEach { it.onAuthenticated() }
        } else {
            listeners.forEach { it.onUnauthenticated() }
            unauthenticatedActions.forEach { it() }
        }
    }
}
