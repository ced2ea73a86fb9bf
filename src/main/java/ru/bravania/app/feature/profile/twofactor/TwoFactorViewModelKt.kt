/*
 * Helpers that pick phone contacts out of a mixed list of Contact values. Two of them return the
 * first ContactPhone whose flag is set, and the third keeps every confirmed ContactPhone in list
 * order.
 */
package ru.bravania.app.feature.profile.twofactor

import ru.bravania.sdk.profile.domain.model.Contact
import ru.bravania.sdk.profile.domain.model.ContactPhone

private const val TAG = "TwoFactorViewModel"

private const val PHONE_PATTERN = "+%s"

private const val INDEX_FIRST = 0

private const val ID_GET_CONTACTS = 1

private const val ID_DISABLE_AUTH = 2

private const val ID_ENABLE_TWO_FACTOR_AUTH = 3

private const val ID_CONFIRM_SMS = 4

private const val ID_OBSERVE_CONTACT_STATUS_CHANGE = 5

private const val ID_GET_DEVICES = 6

private const val EMPTY = ""

/**
 * Возвращает контакт, соответствующий подтвержденному номеру телефона, если он существует.
 */
internal fun List<Contact>.findPhoneConfirmed(): Contact? {
    // Scans in list order and returns on the first match, skipping non-phone contacts. If two
    // phones are confirmed, the earlier one wins.
    for (contact in this) {
        when (contact) {
            is ContactPhone -> {
                if (contact.confirmed) {
                    return contact
                }
            }
            else -> Unit
        }
    }

    // An empty list, or one with no confirmed phone, gives null.
    return null
}

/**
 * Возвращает secure-контакт, соответствующий номеру телефона, если он существует.
 */
internal fun List<Contact>.findPhoneSecure(): Contact? {
    // Same first-match scan as above, keyed on the secure flag, which is checked independently of
    // the confirmed flag.
    for (contact in this) {
        when (contact) {
            is ContactPhone -> {
                if (contact.secure) {
                    return contact
                }
            }
            else -> Unit
        }
    }

    return null
}

/**
 * Возвращает подтвержденные номера телефонов.
 */
internal fun List<Contact>.filterPhonesConfirmed(): List<ContactPhone> =
        filterIsInstance<ContactPhone>().filter { it.confirmed }
