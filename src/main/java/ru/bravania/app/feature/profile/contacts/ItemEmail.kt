/*
 * Email entry of the contacts list, not an auth contact unless stated.
 */
package ru.bravania.app.feature.profile.contacts

data class ItemEmail(
    override val id: Long,
    override val text: String,
    override val confirmed: Boolean,
    override val isAuthContact: Boolean = false
) : ItemContact()
