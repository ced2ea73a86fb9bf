/*
 * Kinds accepted by addContact; there is no token kind among them.
 */
package ru.bravania.sdk.profile.domain.model

enum class ContactType {
    PHONE, EMAIL
}
