/*
 * A load-settings error carrying display text and a finish-on-dismiss flag.
 */
package ru.bravania.app.feature.xmlsettings

data class ErrorWithMessage(val message: String, override val finishOnDismiss: Boolean) : LoadSettingsError(finishOnDismiss)
