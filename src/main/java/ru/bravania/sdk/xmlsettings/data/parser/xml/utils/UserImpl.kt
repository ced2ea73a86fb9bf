/*
 * Lists the user roles with the strings they match in the XML; ANY is written as "user".
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.utils

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.User

enum class UserImpl(override val value: String): User {
    ANY(value = "user"),
    AUTHENTICATED(value = "authenticated"),
    INSTALL(value = "install")
}
