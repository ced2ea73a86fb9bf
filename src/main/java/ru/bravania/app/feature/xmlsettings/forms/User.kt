/*
 * User kinds, each mapped to the string held in value.
 */
package ru.bravania.app.feature.xmlsettings.forms

enum class User (val value: String) {
    ANY("user"),
    AUTHENTICATED("authenticated"),
    INSTALL("install"),
}
