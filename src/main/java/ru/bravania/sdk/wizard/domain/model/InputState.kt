package ru.bravania.sdk.wizard.domain.model

/**
 * Where the request of an input step stands.
 */
sealed class InputState

data class InputStateFailed(val error: Error) : InputState()

/**
 * Where the request of the BLE serial step stands.
 */
sealed class BleSerialState

data class BleSerialStateFailed(val error: Error) : BleSerialState()

/**
 * A PIN the unit sent by SMS from address; empty when the SMS held none.
 */
data class Pin(val address: String, val pin: String) {
    companion object {
        fun empty() = Pin("", "")
    }
}

/**
 * An IMEI the unit sent by SMS from address; empty when the SMS held none.
 */
data class Imei(val address: String, val imei: String) {
    companion object {
        fun empty() = Imei("", "")
    }
}

interface WizardRouter {

    fun forward(node: Node): Node

    fun back(node: Node): Node
}
