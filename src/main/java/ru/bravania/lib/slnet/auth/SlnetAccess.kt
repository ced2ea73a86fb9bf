package ru.bravania.lib.slnet.auth

import io.reactivex.Flowable
import java.util.concurrent.CopyOnWriteArraySet
import ru.bravania.lib.slnet.exception.SlnetUnauthenticatedException
import ru.bravania.lib.slnet.exception.SlnetUnauthorizedException

/**
 * The server refused a request of the signed-in user.
 */
sealed class SlnetAccessDenied

/**
 * The session is no longer valid (401): the user has to sign in again.
 */
data class SlnetUnauthenticated(val reason: SlnetUnauthenticatedException) : SlnetAccessDenied()

/**
 * The user may not do what was asked (403).
 */
data class SlnetUnauthorized(val reason: SlnetUnauthorizedException) : SlnetAccessDenied()

interface SlnetAccessListener {

    fun onAccessDenied(denied: SlnetAccessDenied)
}

/**
 * The listener set shared by the transport, which reports denials, and the emitter, which
 * subscribers observe.
 */
class SlnetAccessListeners : SlnetAccessListener {

    private val listeners = CopyOnWriteArraySet<SlnetAccessListener>()

    fun addListener(listener: SlnetAccessListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SlnetAccessListener) {
        listeners.remove(listener)
    }

    override fun onAccessDenied(denied: SlnetAccessDenied) {
        listeners.forEach { it.onAccessDenied(denied) }
    }
}

interface SlnetAccessEmitter {

    fun observeAccess(): Flowable<SlnetAccessDenied>
}
