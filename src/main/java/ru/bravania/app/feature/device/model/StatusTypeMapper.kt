/*
 * Converts SDK device models into the app's StatusType and into the status row shown for a device.
 * mapToItemDeviceStatusInfo maps the status first, asks the supplied text provider to describe the
 * result, and pairs that text with the date of the device's timestamp. mapToStatusType and its
 * private BLE helper do the type conversion and can also be called on their own.
 */
package ru.bravania.app.feature.device.model

import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo
import ru.bravania.sdk.device.domain.model.BleConnection
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.BleConnectionUnpaired
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.OfflineReason
import ru.bravania.sdk.device.domain.model.Status
import ru.bravania.sdk.device.domain.model.StatusEmpty
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl

object StatusTypeMapper {

    fun mapToItemDeviceStatusInfo(
            device: Device,
            statusTypeTextProvider: StatusTypeTextProvider
    ): ItemDeviceStatusInfo {

        val statusType = mapToStatusType(device.status)
        val description = statusTypeTextProvider.getDescription(statusType)
        // TimestampEmpty gives a null lastConnectionTime rather than a placeholder date.
        val date = when (val lastMovementTimestamp = device.timestamp) {
            is TimestampImpl -> lastMovementTimestamp.date
            is TimestampEmpty -> null
        }

        return ItemDeviceStatusInfo(
                status = statusType,
                reason = description,
                lastConnectionTime = date
        )
    }

    fun mapToStatusType(status: Status): StatusType {
        // This when has no else branch yet compiles as an expression, so it covers every Status
        // subtype. StatusEmpty becomes Undefined, which carries no BLE state.
        return when (status) {
            is StatusOffline -> {
                val bleConnected = mapToStatus(status.bleConnection)
                // Renames the SDK reasons, for example SERVER_UNAVAILABLE becomes
                // OFFLINE_BY_SERVER and UNDEFINED becomes UNKNOWN.
                val offlineReason = when (status.reason) {
                    OfflineReason.NO_INTERNET -> StatusType.OfflineReason.NO_INTERNET
                    OfflineReason.SERVER_UNAVAILABLE -> StatusType.OfflineReason.OFFLINE_BY_SERVER
                    OfflineReason.DEVICE_OFFLINE -> StatusType.OfflineReason.OFFLINE_BY_DEVICE
                    OfflineReason.UNDEFINED -> StatusType.OfflineReason.UNKNOWN
                }
                StatusType.Offline(
                        bleConnected = bleConnected,
                        offlineReason = offlineReason
                )
            }
            is StatusOnline -> {
                val bleConnected = mapToStatus(status.bleConnection)
                StatusType.Online(bleConnected)
            }
            is StatusEmpty -> StatusType.Undefined
        }
    }

    /**
     * Any BleConnection that is neither established nor unpaired falls into the else branch and
     * counts as DISCONNECTED.
     */
    private fun mapToStatus(bleConnection: BleConnection) = when (bleConnection) {
        is BleConnectionEstablished -> StatusType.BleStatus.CONNECTED
        is BleConnectionUnpaired -> StatusType.BleStatus.UNPAIRED
        else -> StatusType.BleStatus.DISCONNECTED
    }
}
