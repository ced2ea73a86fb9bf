package ru.bravania.app.feature.xmlsettings

/**
 * Why the settings could not be loaded; finishOnDismiss closes the screen once the dialog is
 * dismissed.
 */
sealed class LoadSettingsError(open val finishOnDismiss: Boolean)

/** The screen was started without a device id, so there is nothing to load. */
object DeviceIdEmpty : LoadSettingsError(true)
