package ru.bravania.sdk.common.auth

/**
 * Told when the user signs in or loses authentication.
 */
interface AuthListener {

    fun onAuthenticated()

    fun onUnauthenticated()
}
