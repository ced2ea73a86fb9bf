/*
 * Signals a failed device connection, carrying the failure's message text.
 */
package ru.bravania.app.ble

class CannotConnectToDeviceException(
    override val message: String? = ""
) : Exception()
