/*
 * Stores the app token, user token and user id and reacts when the server rejects a credential.
 * Every read and write of the storage runs under synchronized(this), so the getters, sign-in,
 * sign-out and the failure handler never interleave on one instance. The failure handler returns
 * true only when a new app token was fetched and stored.
 */
package ru.bravania.lib.slid.auth

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.exception.SlidAuthenticationException
import ru.bravania.lib.slid.exception.SlidInvalidAppCodeException
import ru.bravania.lib.slid.exception.SlidInvalidAppTokenException
import ru.bravania.lib.slid.exception.SlidInvalidUserTokenException
import ru.bravania.lib.slid.exception.SlidMissedAppTokenException

/**
 * Keeps authentication state in [AuthenticationStorage] and handles
 * authentication failures.
 */
class SlidAuthenticationManagerImpl(private val client: AuthenticationClient,
                                    private val storage: AuthenticationStorage)
    : SlidAuthenticationManager {

    private val TAG = "SlidAuthenticator"

    override val appToken: String
        get() = synchronized(this) {
            storage.appToken
        }

    override val userToken: String
        get() = synchronized(this) {
            storage.userToken
        }

    override val userId: Long
        get() = synchronized(this) {
            storage.userId
        }

    override fun onAuthenticated(
            userId: Long,
            userToken: String,
            authContactId: Long?
    ) = synchronized(this) {
        storage.run {
            this.userToken = userToken
            this.userId = userId
        }
    }

    override fun onUnauthenticated() = synchronized(this) {
        storage.clear()
    }

    override fun onUnauthenticated(e: SlidAuthenticationException): Boolean =
            synchronized(this) {
                when (e) {
                    //unauthenticated, if invalid app code, missed app token or invalid app token
                    is SlidInvalidAppCodeException,
                    is SlidMissedAppTokenException,
                    is SlidInvalidAppTokenException -> {
                        // The fetch runs while the lock is held, so concurrent getters wait for
                        // the network call; true on success tells the caller that a retry can be
                        // attempted.
                        fetchAppToken()
                    }

                    //unauthenticated, if invalid user token, we must aggressively
                    // delete user credentials
                    is SlidInvalidUserTokenException -> {
                        storage.clear()
                        // False tells the caller that no retry is possible, because no user
                        // credentials remain.
                        false
                    }
                }
            }

    private fun fetchAppToken() =
            try {
                // getAppToken finishes before the assignment, so if it throws, the stored app
                // token stays as it was and the catch below turns the error into false.
                storage.appToken = client.getAppToken(client.appCode)

                SLog.v(TAG, "[fetchAppToken] completed")

                true
            } catch (t: Throwable) {
                SLog.w(TAG, "[fetchAppToken] failed: %s", t)

                false
            }
}
