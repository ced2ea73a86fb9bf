package ru.bravania.app.feature.profile.contacts

/**
 * A row of the contact list. [isAuthContact]: the contact receives the two-factor codes, so it is
 * removed only through the two-factor screen.
 */
sealed class ItemContact {
    abstract val id: Long
    abstract val text: String
    abstract val confirmed: Boolean
    abstract val isAuthContact: Boolean
}

/**
 * No contact: clears a pending confirmation.
 */
object ItemContactEmpty : ItemContact() {
    override val id: Long = 0
    override val text: String = ""
    override val confirmed: Boolean = false
    override val isAuthContact: Boolean = false
}
