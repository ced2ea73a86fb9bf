package ru.bravania.lib.ble.common.model

/**
 * UNKNOWN is the result for any code ConnectionStateUtil does not recognise.
 */
enum class ConnectionState {
    /**
     * State is not recognized.
     */
    UNKNOWN,

    /**
     * Connection attempt in progress.
     */
    CONNECTING,

    /**
     * Device is connected.
     */
    CONNECTED,

    /**
     * Device is disconnected.
     */
    DISCONNECTED,

    /**
     * Disconnection in progress.
     */
    DISCONNECTING
}
