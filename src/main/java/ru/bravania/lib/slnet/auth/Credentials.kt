package ru.bravania.lib.slnet.auth

/**
 * SLID credentials with which SLNet authenticates the user: the SLID user id and user token.
 */
data class Credentials(
    val token: String,
    val userId: String
)

interface CredentialsProvider {

    fun getCredentials(): Credentials
}

/**
 * Credentials set by the caller and kept in memory; empty until set.
 */
class InMemoryCredentialsProvider : CredentialsProvider {

    @Volatile
    var current: Credentials = Credentials(token = "", userId = "")

    override fun getCredentials(): Credentials = current
}
