/*
 * Exposes a SlidAuthenticationManager through the SlidAuthenticationProvider and
 * SlidAuthenticationHandler interfaces by forwarding each overridden member to the wrapped manager
 * unchanged; it keeps no state of its own, so any locking or storage belongs to the adaptee.
 */
package ru.bravania.lib.slid.auth

import ru.bravania.lib.slid.exception.SlidAuthenticationException

class SlidAuthenticationManagerAdapter(private val adaptee: SlidAuthenticationManager)
    : SlidAuthenticationProvider, SlidAuthenticationHandler {

    override val appToken: String
        get() = adaptee.appToken

    override val userToken: String
        get() = adaptee.userToken

    override fun onAuthenticated(
            userId: Long,
            userToken: String,
            authContactId: Long?
    ) {
        adaptee.onAuthenticated(userId, userToken, authContactId)
    }

    override fun onUnauthenticated() {
        adaptee.onUnauthenticated()
    }


    override fun onUnauthenticated(e: SlidAuthenticationException): Boolean =
            adaptee.onUnauthenticated(e)
}
