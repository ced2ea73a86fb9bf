package ru.bravania.sdk.cmd.data.engine.worker

import ru.gardavex.ble.sle.model.ExtDevicesState
import ru.gardavex.ble.sle.model.SleDeviceStatus
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.PropertyDependant

private const val CMD_TIMEOUT = 10L
private const val CMD_TIMEOUT_ENGINE = 180L
private const val BLE_CODE_EMPTY = 0x00
private const val MOTORHOURS_RESET_BLE_CODE = 0x3E

private const val TAG = "CmdWorkerBleSL"

private const val RETRY_STATE_READY_COUNT = 3
private const val KEY_PIN_CODE = "pin_code"

private fun Cmd.isEngineRelated() =
    when (key) {
        "ign",
        "ign_start",
        "ign_stop" -> true
        else -> false
    }

private fun Cmd.isToggle() = affected is PropertyDependant

/**
 * Armed covers two guard state codes, 1 and 9; every other code reads as not armed.
 */
private val SleDeviceStatus.arm: Boolean get() = guardState == 1 || guardState == 9
private val SleDeviceStatus.valet: Boolean get() = guardState == 6
/**
 * The engine counts as running if either the state code is 2 or the running flag is set.
 */
private val SleDeviceStatus.engine: Boolean get() = engineState == 2 || flag.isEngRunning
private val SleDeviceStatus.webasto: Boolean get() = webastoState == 2
/**
 * False whenever extDevicesState is not an ExtDevicesState; otherwise the DVR must be both
 * activated and enabled.
 */
private val SleDeviceStatus.dvr: Boolean
    get() = extDevicesState.let {
        it is ExtDevicesState && it.isDvrActivated && it.isDvrEnabled
    }
