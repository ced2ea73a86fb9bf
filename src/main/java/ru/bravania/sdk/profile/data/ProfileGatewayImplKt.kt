/*
 * Data-layer profile helpers; a contact counts as valid only when both its id and value are
 * non-null.
 */
package ru.bravania.sdk.profile.data

import ru.bravania.lib.slid.model.contact.Contact

private const val TAG = "ProfileGateway"

private const val EMPTY = ""

private const val AVATAR_POSTFIX = "large"

private const val AVATAR_PATH = "avatar"

internal fun Contact.isValid() = id != null && value != null
