package ru.bravania.sdk.profile.domain.model

/**
 * A contact of the user's account. A secure contact receives the second-factor codes.
 */
sealed class Contact {
    abstract val id: Long
    abstract val confirmed: Boolean
    abstract val secure: Boolean
}
