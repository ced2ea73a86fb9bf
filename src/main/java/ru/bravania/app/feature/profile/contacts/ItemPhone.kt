/*
 * Phone entry of the contacts list; isAuthContact has no default.
 */
package ru.bravania.app.feature.profile.contacts

data class ItemPhone(
    override val id: Long,
    override val text: String,
    override val confirmed: Boolean,
    override val isAuthContact: Boolean
) : ItemContact()
