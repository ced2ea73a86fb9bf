package ru.bravania.app.feature.xmlsettings.forms

/**
 * The change payload of the forms list's rows.
 */
sealed class XmlFormsChangePayload {
    object None : XmlFormsChangePayload()
}
