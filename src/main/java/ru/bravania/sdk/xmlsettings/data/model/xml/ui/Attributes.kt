package ru.bravania.sdk.xmlsettings.data.model.xml.ui

import java.io.Serializable

/**
 * A device ability an element of the forms requires, as written in the XML ("gsm", "ble", ...).
 */
interface Ability : Serializable {
    val value: String
}

/**
 * A device property that hides an element of the forms.
 */
interface Unavailable : Serializable {
    val value: String
}

/**
 * A user role an element of the forms is shown to.
 */
interface User : Serializable {
    val value: String
}

/**
 * A device mode an element of the forms belongs to.
 */
interface Mode : Serializable {
    val value: String
}
