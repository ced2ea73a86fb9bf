package ru.bravania.lib.slid.auth

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.concurrent.CopyOnWriteArraySet
import ru.bravania.lib.slid.exception.SlidAuthenticationException

/**
 * Supplies the tokens that SlidClientHeader puts on requests.
 */
interface SlidAuthenticationProvider {
    val appToken: String
    val userToken: String
}

/**
 * Applies the authentication outcomes that SlidClientAuthenticator reads from responses.
 */
interface SlidAuthenticationHandler {

    fun onAuthenticated(userId: Long, userToken: String, authContactId: Long?)

    fun onUnauthenticated()

    /**
     * @return true, if the request is worth repeating.
     */
    fun onUnauthenticated(e: SlidAuthenticationException): Boolean
}

/**
 * Fetches an app token for the app the client is built for.
 */
interface AuthenticationClient {

    /**
     * A new app code; each read asks the server.
     */
    val appCode: String

    fun getAppToken(appCode: String): String
}

/**
 * An authentication event of the SLID client.
 */
sealed class Authentication

/**
 * The user signed in.
 */
data class AuthenticationImpl(
    val userId: Long,
    val userToken: String,
    val authContactId: Long?
) : Authentication()

/**
 * The user signed out.
 */
object AuthenticationCompleted : Authentication() {
    override fun toString() = "AuthenticationCompleted"
}

/**
 * The server refused the user's credentials.
 */
data class AuthenticationFailed(val e: SlidAuthenticationException) : Authentication()

/**
 * The listener set shared by the transport, which reports events, and the emitter.
 */
class SlidAuthenticationListeners : SlidAuthenticationListener {

    private val listeners = CopyOnWriteArraySet<SlidAuthenticationListener>()

    fun addListener(listener: SlidAuthenticationListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SlidAuthenticationListener) {
        listeners.remove(listener)
    }

    override fun onAuthenticated(userId: Long, userToken: String, authContactId: Long?) {
        listeners.forEach { it.onAuthenticated(userId, userToken, authContactId) }
    }

    override fun onUnauthenticated() {
        listeners.forEach { it.onUnauthenticated() }
    }

    override fun onUnauthenticated(e: SlidAuthenticationException) {
        listeners.forEach { it.onUnauthenticated(e) }
    }
}

interface SlidAuthenticationEmitter {

    fun observeAuthentication(): Flowable<Authentication>
}

/**
 * Each subscriber registers its own listener, removed when it cancels.
 */
class SlidAuthenticationEmitterImpl(private val listeners: SlidAuthenticationListeners) : SlidAuthenticationEmitter {

    override fun observeAuthentication(): Flowable<Authentication> = Flowable.create({ emitter ->
        val listener = object : SlidAuthenticationListener {
            override fun onAuthenticated(userId: Long, userToken: String, authContactId: Long?) {
                emitter.onNext(AuthenticationImpl(userId, userToken, authContactId))
            }

            override fun onUnauthenticated() {
                emitter.onNext(AuthenticationCompleted)
            }

            override fun onUnauthenticated(e: SlidAuthenticationException) {
                emitter.onNext(AuthenticationFailed(e))
            }
        }
        listeners.addListener(listener)
        emitter.setCancellable { listeners.removeListener(listener) }
    }, BackpressureStrategy.BUFFER)
}
