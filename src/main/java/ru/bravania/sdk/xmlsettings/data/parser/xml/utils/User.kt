/*
 * Turns user role strings from the XML into UserImpl values. mapToUsers renames "installer" to
 * "install" and drops other roles, so its output uses UserImpl's strings.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.utils

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.User

private const val DELIMITER = ','

internal fun List<String>.mapToUsers(): List<String> {
    return this.mapNotNull { value ->
        when (value) {
            "user" -> "user"
            "installer" -> "install"
            else -> null
        }
    }
}

/**
 * Nothing is trimmed or renamed here: "user,installer" yields only ANY, since "installer" matches
 * no value.
 */
internal fun String.parseUsers(): List<User> {
    return this
        .split(DELIMITER)
        .mapNotNull { value ->
            value.parseUser()
        }
}

internal fun String.parseUser(): UserImpl? {
    return UserImpl.values().firstOrNull { it.value == this }
}
