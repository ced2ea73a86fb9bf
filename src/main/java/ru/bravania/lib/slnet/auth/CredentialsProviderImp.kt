/*
 * Builds the request credentials from the authentication storage, reading both the token and the
 * user id on every call.
 */
package ru.bravania.lib.slnet.auth

import ru.bravania.lib.slid.auth.AuthenticationStorage

class CredentialsProviderImpl(private val storage: AuthenticationStorage) : CredentialsProvider {

    /**
     * A new Credentials is built on each call, so a changed token or user id takes effect on the
     * next request. The id is sent as text.
     */
    override fun getCredentials(): Credentials {
        return Credentials(
                token = storage.getUserToken(),
                userId = storage.getUserId().toString()
        )
    }

}
