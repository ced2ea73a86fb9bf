package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator

/**
 * A part of a condition that is either true or false.
 */
interface Bool {
    fun match(): Boolean
}
