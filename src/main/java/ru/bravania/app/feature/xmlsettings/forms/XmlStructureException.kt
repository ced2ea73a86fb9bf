/*
 * Carries the cause's message when loading the settings structure fails.
 */
package ru.bravania.app.feature.xmlsettings.forms

data class XmlStructureException(override val message: String?) : XmlSettingsException()
