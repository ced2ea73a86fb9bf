package ru.bravania.sdk.auth.domain.model

/**
 * A one-time password that works for [timeout] seconds.
 */
data class OneTimePassword(
    val password: String,
    val timeout: Long
)
