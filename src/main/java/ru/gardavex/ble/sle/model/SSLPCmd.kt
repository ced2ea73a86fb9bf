package ru.gardavex.ble.sle.model

/**
 * SSLP command.
 *
 * @property READ_SETTINGS Settings reading command
 * @property WRITE_SETTINGS Settings writing command
 */
enum class SSLPCmd {
    /**
     * Only read and write have entries here; reset, version and ability do not.
     */
    READ_SETTINGS,
    WRITE_SETTINGS,
}
