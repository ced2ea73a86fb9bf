/*
 * Keeps the two-way mapping between the concrete wizard Node and InputState classes and the enum
 * tags stored beside them in JSON, plus the JSON key names. The converter calls Node.getType when
 * writing, and the deserializer calls Type.getClass when reading to choose the class to
 * instantiate. The two functions for each hierarchy must stay inverse: for every Node subclass,
 * getType followed by getClass must give back that same class, or a stored node reloads as the
 * wrong type. Adding a Node subclass or a Type constant therefore needs a branch in both
 * functions.
 */
@file:JvmName("NodeConverterImplKt")

package ru.bravania.sdk.wizard.data

import ru.bravania.sdk.wizard.domain.model.InputState
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.InputStateInProgress
import ru.bravania.sdk.wizard.domain.model.InputStateNone
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeBeaconInfo
import ru.bravania.sdk.wizard.domain.model.NodeBeaconInput
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Input
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Phone
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13RequestImei
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Terms
import ru.bravania.sdk.wizard.domain.model.NodeBeaconMonitoring
import ru.bravania.sdk.wizard.domain.model.NodeBeaconPassword
import ru.bravania.sdk.wizard.domain.model.NodeBeaconPhone
import ru.bravania.sdk.wizard.domain.model.NodeBeaconRequestImei
import ru.bravania.sdk.wizard.domain.model.NodeBeaconTerms
import ru.bravania.sdk.wizard.domain.model.NodeBeaconType
import ru.bravania.sdk.wizard.domain.model.NodeBleDevices
import ru.bravania.sdk.wizard.domain.model.NodeBleTerms
import ru.bravania.sdk.wizard.domain.model.NodeEnd
import ru.bravania.sdk.wizard.domain.model.NodeHereDone
import ru.bravania.sdk.wizard.domain.model.NodeHereInput
import ru.bravania.sdk.wizard.domain.model.NodeHereTerms
import ru.bravania.sdk.wizard.domain.model.NodeIntro
import ru.bravania.sdk.wizard.domain.model.NodeSigmodAddType
import ru.bravania.sdk.wizard.domain.model.NodeSigmodInput
import ru.bravania.sdk.wizard.domain.model.NodeSigmodRequestPin
import ru.bravania.sdk.wizard.domain.model.NodeTransferInput
import ru.bravania.sdk.wizard.domain.model.NodeType

/**
 * Key names read by the deserializer, so JSON written earlier must use these exact spellings;
 * KEY_TYPE holds the enum name and KEY_NODE holds the node body.
 */
internal const val KEY_TYPE = "type"
internal const val KEY_NODE = "node"
internal const val KEY_STATE = "state"

/**
 * Exhaustive when over the Node subclasses, so a new subclass without a branch fails to compile
 * rather than failing at runtime. Tag names need not match class names: NodeBeaconPassword maps to
 * BEACON_PASS, and NodeActivationCodeInput maps to ADD_DEVICE_BY_CODE.
 */
internal fun Node.getType(): Type = when (this) {
    is NodeEnd -> Type.END
    is NodeIntro -> Type.INTRO
    is NodeType -> Type.TYPE
    is NodeSigmodAddType -> Type.SIGMOD_ADD_TYPE
    is NodeSigmodRequestPin -> Type.SIGMOD_REQUEST_PIN
    is NodeSigmodInput -> Type.SIGMOD_INPUT
    is NodeHereTerms -> Type.HERE_TERMS
    is NodeHereInput -> Type.HERE_INPUT
    is NodeHereDone -> Type.HERE_DONE
    is NodeBeaconType -> Type.BEACON_TYPE
    is NodeBeaconTerms -> Type.BEACON_TERMS
    is NodeBeaconInfo -> Type.BEACON_INFO
    is NodeBeaconPhone -> Type.BEACON_PHONE
    is NodeBeaconPassword -> Type.BEACON_PASS
    is NodeBeaconMonitoring -> Type.BEACON_MONITORING
    is NodeBeaconRequestImei -> Type.BEACON_REQUEST_IMEI
    is NodeBeaconInput -> Type.BEACON_INPUT
    is NodeBeaconM13Terms -> Type.BEACON_M13_TERMS
    is NodeBeaconM13Phone -> Type.BEACON_M13_PHONE
    is NodeBeaconM13RequestImei -> Type.BEACON_M13_REQUEST_IMEI
    is NodeBeaconM13Input -> Type.BEACON_M13_INPUT
    is NodeTransferInput -> Type.TRANSFER_INPUT
    is NodeBleTerms -> Type.BLE_TERMS
    is NodeBleDevices -> Type.BLE_DEVICES
    is NodeActivationCodeInput -> Type.ADD_DEVICE_BY_CODE
}

/**
 * Same tagging for the four InputState subclasses; StateType.getClass is its inverse.
 */
internal fun InputState.getType(): StateType = when (this) {
    is InputStateNone -> StateType.NONE
    is InputStateInProgress -> StateType.IN_PROGRESS
    is InputStateCompleted -> StateType.COMPLETED
    is InputStateFailed -> StateType.FAILED
}

/**
 * Inverse of Node.getType, used while reading to select the class Gson instantiates. Example: the
 * stored tag "BEACON_PASS" goes through Type.valueOf to BEACON_PASS, which this maps to
 * NodeBeaconPassword, the class getType tagged with it. Because the when is exhaustive over the
 * enum, a new constant without a branch will not compile.
 */
internal fun Type.getClass(): Class<out Node> = when (this) {
    Type.END -> NodeEnd::class.java
    Type.INTRO -> NodeIntro::class.java
    Type.TYPE -> NodeType::class.java
    Type.SIGMOD_ADD_TYPE -> NodeSigmodAddType::class.java
    Type.SIGMOD_REQUEST_PIN -> NodeSigmodRequestPin::class.java
    Type.SIGMOD_INPUT -> NodeSigmodInput::class.java
    Type.HERE_TERMS -> NodeHereTerms::class.java
    Type.HERE_INPUT -> NodeHereInput::class.java
    Type.HERE_DONE -> NodeHereDone::class.java
    Type.BEACON_TYPE -> NodeBeaconType::class.java
    Type.BEACON_TERMS -> NodeBeaconTerms::class.java
    Type.BEACON_INFO -> NodeBeaconInfo::class.java
    Type.BEACON_PHONE -> NodeBeaconPhone::class.java
    Type.BEACON_PASS -> NodeBeaconPassword::class.java
    Type.BEACON_MONITORING -> NodeBeaconMonitoring::class.java
    Type.BEACON_REQUEST_IMEI -> NodeBeaconRequestImei::class.java
    Type.BEACON_INPUT -> NodeBeaconInput::class.java
    Type.BEACON_M13_TERMS -> NodeBeaconM13Terms::class.java
    Type.BEACON_M13_PHONE -> NodeBeaconM13Phone::class.java
    Type.BEACON_M13_REQUEST_IMEI -> NodeBeaconM13RequestImei::class.java
    Type.BEACON_M13_INPUT -> NodeBeaconM13Input::class.java
    Type.TRANSFER_INPUT -> NodeTransferInput::class.java
    Type.BLE_TERMS -> NodeBleTerms::class.java
    Type.BLE_DEVICES -> NodeBleDevices::class.java
    Type.ADD_DEVICE_BY_CODE -> NodeActivationCodeInput::class.java
}

/**
 * Maps each state tag back to its InputState class, mirroring InputState.getType one to one.
 */
internal fun StateType.getClass(): Class<out InputState> = when (this) {
    StateType.NONE -> InputStateNone::class.java
    StateType.IN_PROGRESS -> InputStateInProgress::class.java
    StateType.COMPLETED -> InputStateCompleted::class.java
    StateType.FAILED -> InputStateFailed::class.java
}
