package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.contact.Contact
import ru.bravania.lib.slid.model.contact.ContactType

/**
 * Matches the tag written out in the logger objects of this package.
 */
private const val TAG = "AuthRepository"

/**
 * True when the list holds a confirmed email contact.
 */
internal fun List<Contact>.hasConfirmedEmail(): Boolean =
    any { it.isConfirmed && it.type == ContactType.email }

private const val DEFAULT_TTL = 60
