package ru.bravania.app.feature.auth.login

/**
 * The contact that a confirmation code was sent to: its [phone] and [contactId], and [ttl], the
 * seconds before a new code may be requested.
 */
data class ConfirmData(
    val phone: String,
    val contactId: Long,
    val ttl: Int
)
