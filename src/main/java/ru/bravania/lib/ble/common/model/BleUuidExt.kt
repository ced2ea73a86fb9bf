package ru.bravania.lib.ble.common.model

import java.util.UUID

/**
 * Services and characteristics the managers work with. Standard ones use the Bluetooth base UUID
 * 0000xxxx-0000-1000-8000-00805F9B34FB.
 */
object BleUuidExt {
    object Service {
        /** Human Interface Device service (0x1812). */
        val HID: UUID = UUID.fromString("00001812-0000-1000-8000-00805F9B34FB")

        /** Device Information characteristics. */
        object Device {
            val MANUFACTURER: UUID = UUID.fromString("00002A29-0000-1000-8000-00805F9B34FB")
            val MODEL: UUID = UUID.fromString("00002A24-0000-1000-8000-00805F9B34FB")
            val SERIAL: UUID = UUID.fromString("00002A25-0000-1000-8000-00805F9B34FB")
            val SOFTWARE: UUID = UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB")
        }

        /** The alarm unit's application service: status and control characteristics. */
        object Application {
            val SERVICE: UUID = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB")
            val STATUS: UUID = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB")
            val CONTROL: UUID = UUID.fromString("0000FFE2-0000-1000-8000-00805F9B34FB")
        }
    }
}
