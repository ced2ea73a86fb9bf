/*
 * Callback contract that reports sign-in with a user id, a token and an optional contact id, and
 * sign-out either plainly or with the exception that caused it.
 */
package ru.bravania.lib.slid.auth

import ru.bravania.lib.slid.exception.SlidAuthenticationException

interface SlidAuthenticationListener {
    fun onAuthenticated(
            userId: Long,
            userToken: String,
            authContactId: Long? = null
    )

    fun onUnauthenticated()

    /**
     * user unauthenticated with [e].
     *
     * @param e unauthenticated with
     */
    fun onUnauthenticated(e: SlidAuthenticationException)
}
