package ru.bravania.lib.slid.auth

import ru.bravania.lib.slid.exception.SlidAuthenticationException

/**
 * Holds the current tokens and applies authentication outcomes. The exception overload tells the
 * caller whether a retry is worth attempting.
 */
interface SlidAuthenticationManager {

    val appToken: String

    val userToken: String

    val userId: Long

    /**
     *
     * @param authContactId user used contact to authenticate
     */
    fun onAuthenticated(
            userId: Long,
            userToken: String,
            authContactId: Long? = null
    )

    /**
     * user unauthenticated.
     */
    fun onUnauthenticated()

    /**
     * user unauthenticated with [e].
     *
     * @param e unauthenticated with
     * @return true, if attempt to authenticate is supported.
     */
    fun onUnauthenticated(e: SlidAuthenticationException): Boolean
}
