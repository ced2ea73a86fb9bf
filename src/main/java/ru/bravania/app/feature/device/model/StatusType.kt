/*
 * Models a device's connection state for the UI: Undefined when nothing is known, otherwise Online
 * or Offline, both carrying the Bluetooth link state, with Offline also giving a reason.
 */
package ru.bravania.app.feature.device.model

import java.io.Serializable

sealed class StatusType : Serializable {

    enum class BleStatus { DISCONNECTED, UNPAIRED, CONNECTED }

    object Undefined : StatusType()

    sealed class Defined : StatusType() {
        abstract val bleConnected: BleStatus
    }

    data class Online(
            override val bleConnected: BleStatus
    ) : Defined()

    data class Offline(
            override val bleConnected: BleStatus,
            val offlineReason: OfflineReason
    ) : Defined()

    enum class OfflineReason {
        OFFLINE_BY_SERVER, OFFLINE_BY_DEVICE, NO_INTERNET, UNKNOWN
    }

}
