/*
 * Defines the sealed base for wizard steps, the shared phone-number pattern and several step types
 * that Gson maps through their serialized names. Each step reports through completed whether its
 * input is enough. The base returns true, and steps that carry data override it with rules on
 * their own fields. Steps with no data are singleton objects whose equality checks type rather
 * than identity.
 */
package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

sealed class Node {
    /**
     * Steps that take no input inherit this value, so they always count as complete.
     */
    open val completed: Boolean = true
}

/**
 * Matches a plus sign followed by 8 to 15 characters, each a digit or a space; for example
 * "+79991234567" passes, while "79991234567" and "+7999" fail.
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

private const val REQUEST_PIN_SMS = "00581#"

object NodeHereTerms : Node() {
    /**
     * Compares by type, so any instance of this class equals the object.
     */
    override fun equals(other: Any?): Boolean = other is NodeHereTerms
    override fun hashCode(): Int = NodeHereTerms::class.hashCode()
    override fun toString(): String = "NodeHereTerms"
}

object NodeHereDone : Node() {
    override fun equals(other: Any?): Boolean = other is NodeHereDone
    override fun hashCode(): Int = NodeHereDone::class.hashCode()
    override fun toString(): String = "NodeHereDone"
}

data class NodeBeaconPassword(
    @SerializedName(KEY_PHONE_TO_PAY)
    val phone: String,
    @SerializedName(KEY_PASS)
    val pass: String = ""
) : Node() {
    /**
     * Only an exact length counts: "1234" completes, while "123" or "12345" do not; the phone is
     * not checked.
     */
    override val completed: Boolean
        get() = pass.length == BEACON_PASS_LEN
}

/**
 * The code the current owner got for handing the device over.
 */
data class NodeTransferInput(
    @SerializedName(KEY_TRANSFER_CODE)
    val code: String = "",
    @SerializedName(KEY_INPUT_STATE)
    val state: InputState = InputStateNone
) : Node() {
    /**
     * Any non-empty code completes the step; the input state is not consulted.
     */
    override val completed: Boolean
        get() = code.isNotEmpty()
}

data class NodeActivationCodeInput(
    @SerializedName(KEY_ACTIVATION_CODE)
    val code: String = "",
    @SerializedName(KEY_INPUT_STATE)
    val state: InputState = InputStateNone
) : Node() {
    override val completed: Boolean
        get() = code.isNotEmpty()
}

/**
 * The serial of a BLE-only device to add.
 */
data class NodeBleDevices(
    @SerializedName(KEY_SERIAL)
    val serial: String = "",
    @SerializedName(KEY_BLE_SERIAL_STATE)
    val state: BleSerialState = BleSerialStateNone
) : Node() {
    override val completed: Boolean
        get() = serial.isNotEmpty()
}
