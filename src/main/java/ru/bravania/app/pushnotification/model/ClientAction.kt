/*
 * Push that asks the client to refresh the widget for the named device.
 */
package ru.bravania.app.pushnotification.model

sealed class ClientAction : ReceivedPush() {
    data class UpdateWidget(val deviceName: String) : ClientAction()
}
