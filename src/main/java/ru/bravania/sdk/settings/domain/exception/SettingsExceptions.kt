/*
 * Settings errors for an offline device, a server reply with an optional description, and an
 * unsupported operation.
 */
package ru.bravania.sdk.settings.domain.exception

object SettingsDeviceOfflineException : Exception("device is offline")

class SettingsServerException(val description: String?) : Exception(description)

class SettingsUnsupportedException(message: String) : Exception(message)
