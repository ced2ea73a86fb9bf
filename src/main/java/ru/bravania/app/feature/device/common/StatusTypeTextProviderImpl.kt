/*
 * Maps a StatusType to a localized string through the given Context: one text for online, one for
 * undefined, and for offline a text chosen first by the BLE link and then by the offline reason.
 */
package ru.bravania.app.feature.device.common

import android.content.Context
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.model.StatusType

class StatusTypeTextProviderImpl(
    private val context: Context
) : StatusTypeTextProvider {

    /**
     * A connected BLE link is named before the offline reason, as in the status dialog's title.
     */
    override fun getDescription(statusType: StatusType): String =
        when (statusType) {
            is StatusType.Online -> context.getString(R.string.online)
            is StatusType.Offline -> when (statusType.bleConnected) {
                // Example: the server marks the device offline while BLE is connected, and the BLE
                // connection text is shown instead of the server text.
                StatusType.BleStatus.CONNECTED -> context.getString(R.string.ble_smart_connection)
                else -> when (statusType.offlineReason) {
                    // Each OfflineReason has its own branch, so this when needs no else; a new
                    // reason must get a string here.
                    StatusType.OfflineReason.OFFLINE_BY_SERVER -> context.getString(R.string.offline_by_server_status)
                    StatusType.OfflineReason.OFFLINE_BY_DEVICE -> context.getString(R.string.offline_by_device_status)
                    StatusType.OfflineReason.NO_INTERNET -> context.getString(R.string.no_internet_connection_status)
                    StatusType.OfflineReason.UNKNOWN -> context.getString(R.string.unknown_status)
                }
            }
            is StatusType.Undefined -> context.getString(R.string.none_status_description)
        }
}
