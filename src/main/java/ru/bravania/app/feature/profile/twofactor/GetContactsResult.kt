package ru.bravania.app.feature.profile.twofactor

import ru.bravania.sdk.profile.domain.model.ContactPhone

/**
 * Internal to the module. It holds the phone list along with the confirmed and secure flags.
 */
internal data class GetContactsResult(
    val hasConfirmedPhone: Boolean,
    val hasSecurePhone: Boolean,
    val phones: List<ContactPhone>,
    val phoneNumber: String
)
