package ru.bravania.widgetsync.domain

import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StatusEstablished

// True only when the device status is established and carries an established BLE connection.
fun Device.hasBleConnection(): Boolean = (status as? StatusEstablished)?.bleConnection is BleConnectionEstablished

private const val TAG: String = "WidgetSyncEngineImpl"

private const val DEFAULT_WIDGET_TRANSPARENCY: Float = 0.6F

/**
 * The unit is seconds, so 10L means ten seconds.
 */
private const val STANDALONE_TIMEOUT_IN_SECONDS: Long = 10L

private const val EMPTY: String = ""

private const val ID_SECURITY_STATE: Int = 2

private const val ID_CONNECTION: Int = 1
