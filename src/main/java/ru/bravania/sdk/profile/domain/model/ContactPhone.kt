/*
 * Phone kind of Contact, with the shared id, confirmed and secure flags.
 */
package ru.bravania.sdk.profile.domain.model

data class ContactPhone(
    override val id: Long,
    override val confirmed: Boolean,
    override val secure: Boolean,
    val phone: String
) : Contact()
