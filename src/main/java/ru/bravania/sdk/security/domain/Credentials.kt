package ru.bravania.sdk.security.domain

/**
 * The account of the last password login, with the SHA-256 of its password.
 */
data class Credentials(
    val username: String,
    val passwordHash: String
)
