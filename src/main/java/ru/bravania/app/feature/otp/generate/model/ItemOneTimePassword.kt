package ru.bravania.app.feature.otp.generate.model

/**
 * A generated one-time password and the seconds it stays valid.
 */
data class ItemOneTimePassword(val password: String, val timeout: Long)
