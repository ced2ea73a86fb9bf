package ru.bravania.app.feature.xmlsettings.forms

/**
 * A failure to show the device's settings forms, told apart by the forms screen's message.
 */
abstract class XmlSettingsException(cause: Throwable? = null) : Exception(cause)

/** The structure failed to load while the forms list was still empty. */
class XmlEmptyListException(cause: Throwable) : XmlSettingsException(cause)

/** The unit's firmware version is unknown, so its settings structure can't be chosen. */
data class XmlNoFirmwareVersionException(override val message: String?) : XmlSettingsException()
