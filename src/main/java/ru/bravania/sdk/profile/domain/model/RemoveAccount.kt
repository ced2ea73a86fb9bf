package ru.bravania.sdk.profile.domain.model

/**
 * Account removal has started; the confirmation goes to [email].
 */
data class RemoveAccount(val email: String)
