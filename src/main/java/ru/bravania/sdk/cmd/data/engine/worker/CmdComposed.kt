/*
 * Intermediate values for the command worker package. A GSM command is composed for the server and
 * then paired with the final state the server reports. SLE and Wintec commands are composed for
 * their BLE libraries, and each carries the target value to report on success. The two exceptions
 * report a missing device status in an SLE state and a device address that differs from the
 * expected one.
 */
package ru.bravania.sdk.cmd.data.engine.worker

import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.lib.slnet.model.device.Device
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.exception.SmsFallback
import ru.gardavex.ble.sle.model.VariableBle
import ru.gardavex.ble.sle.state.SleState

/**
 * A task made ready for the server: its target, SMS fallback, device and request.
 */
internal data class GsmCmdComposed(
    val task: CmdTask,
    val targetValue: CmdTargetValue,
    val fallback: SmsFallback,
    val slnetDevice: Device,
    val slnetInput: CmdInput
)

/**
 * A composed command with the final state the server reported for it.
 */
internal data class GsmCmdStateComposed(
    val cmdComposed: GsmCmdComposed,
    val slnetState: CmdState
)

/**
 * sleCmd is the raw command byte; params defaults to an empty list for commands sent without
 * variables.
 */
internal data class SleCmdComposed(
    val sleCmd: Byte,
    val targetValue: CmdTargetValue,
    val params: List<VariableBle> = emptyList()
)

internal data class WintecCmdComposed(
    val wintecCmd: WintecCmd,
    val targetValue: CmdTargetValue
)

internal class DeviceStatusNotFoundException(state: SleState) :
    IllegalStateException("deviceStatus is not found: $state")

/**
 * found is nullable and appears as "null" in the message when no address was read.
 */
internal class UnExpectedAddressException(expected: String, found: String?) :
    IllegalStateException("expected($expected), but found($found)")
