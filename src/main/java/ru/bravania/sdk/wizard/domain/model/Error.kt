/*
 * Enumerates the thirteen failure kinds the wizard domain can report, as plain constants carrying
 * no data.
 */
package ru.bravania.sdk.wizard.domain.model

enum class Error {

    WRONG_PIN,
    DEVICE_OCCUPIED,
    DEVICE_ALREADY_MINE,
    SERVER_INTERNAL,
    PIN_NOT_EXISTS,
    PERMISSION_DENIED,
    CODE_FORMAT,
    CODE_TRIES,
    UNEXPECTED,
    SERIAL_FORMAT,
    MAX_ATTEMPTS,
    HAS_GSM_MODULE,
    DEVICE_NOT_FOUND
}
