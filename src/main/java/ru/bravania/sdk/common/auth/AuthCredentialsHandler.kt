package ru.bravania.sdk.common.auth

import io.reactivex.Completable

/**
 * Receives the credentials of a successful password login.
 */
interface AuthCredentialsHandler {

    fun handleLoggedIn(username: String, password: String): Completable
}
