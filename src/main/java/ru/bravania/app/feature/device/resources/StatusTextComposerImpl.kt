/*
 * Turns a device StatusType into a title and a body string taken from Android string resources.
 * Online yields empty strings for both. For Offline, an active BLE connection decides the text
 * before the offline reason is looked at, and Undefined reuses the generic no-connection texts.
 */
package ru.bravania.app.feature.device.resources

import android.content.Context
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.model.StatusType

internal class StatusTextComposerImpl(
    private val context: Context
) : StatusTextComposer {

    override fun composeTitle(statusType: StatusType): String =
        when (statusType) {
            is StatusType.Online -> ""
            is StatusType.Offline -> when (statusType.bleConnected) {
                StatusType.BleStatus.CONNECTED -> context.resources.getString(R.string.ble_smart_connection)
                else -> when (statusType.offlineReason) {
                    StatusType.OfflineReason.OFFLINE_BY_SERVER -> context.resources.getString(R.string.offline_by_server_status)
                    StatusType.OfflineReason.OFFLINE_BY_DEVICE -> context.resources.getString(R.string.offline_by_device_status)
                    // NO_INTERNET and UNKNOWN share one title with Undefined, so these three cases
                    // cannot be told apart from the title alone.
                    StatusType.OfflineReason.NO_INTERNET -> context.resources.getString(R.string.no_connection_title)
                    StatusType.OfflineReason.UNKNOWN -> context.resources.getString(R.string.no_connection_title)
                }
            }
            is StatusType.Undefined -> context.resources.getString(R.string.no_connection_title)
        }

    /**
     * The body ignores offlineReason: apart from Online, only a connected BLE status changes the
     * message, and every other case gets offline_msg.
     */
    override fun composeBody(statusType: StatusType): String =
        when (statusType) {
            is StatusType.Offline -> when (statusType.bleConnected) {
                StatusType.BleStatus.CONNECTED -> context.resources.getString(R.string.ble_smart_connection_msg)
                else -> context.resources.getString(R.string.offline_msg)
            }
            is StatusType.Online -> ""
            is StatusType.Undefined -> context.resources.getString(R.string.offline_msg)
        }

}
