package ru.bravania.sdk.wizard.domain.model

import java.util.regex.Pattern

sealed class Node {
    /**
     * Subclasses that don't override this count as completed with no input.
     */
    open val completed: Boolean = true
}

/**
 * A '+' followed by 8 to 15 digits or spaces, e.g. "+79991234567" matches.
 */
internal val PHONE_PATTERN: Pattern = Pattern.compile("^[+][[ ][0-9]]{8,15}$")

private const val KEY_CMD = "cmd"
private const val KEY_COMPLETED = "completed"
private const val KEY_PASS = "pass"
private const val KEY_TYPE = "type"
private const val KEY_ERROR = "error"

private const val KEY_SERIAL = "serial"
private const val KEY_ACTIVATION_CODE = "add_device_by_code"
private const val KEY_IMEI = "imei"
private const val KEY_BLE_SERIAL_STATE = "serial_state"
private const val KEY_TRANSFER_CODE = "transfer_code"

private const val KEY_PHONE_TO_PAY = "phone"
private const val KEY_PHONE_TO_OBSERVE = "name"
private const val KEY_PIN = "pin"
private const val KEY_ACTION = "action"
private const val KEY_SMS_STATE = "sms_state"
private const val KEY_INPUT_STATE = "input_state"
private const val KEY_ADD_TYPE = "add_type"

private const val BEACON_PASS_LEN = 4
private const val BEACON_IMEI_LEN = 15

/**
 * Same text as NodeSigmodRequestPin.cmd; changing one leaves them out of step.
 */
private const val REQUEST_PIN_SMS = "00581#"
