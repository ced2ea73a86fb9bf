/*
 * Holds the fixed Bluetooth UUIDs the transport uses, as short assigned numbers placed in the
 * standard Bluetooth base UUID. Nested objects group characteristic UUIDs by the service they sit
 * under, and one descriptor UUID is kept apart for turning notifications on and off.
 */
package ru.bravania.lib.ble.wintec.transport

import java.util.UUID

internal object BleUuid {
	object Service {
		val IN_OUT: UUID = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")
		val INFO: UUID = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB")
		val TX_POWER: UUID = UUID.fromString("00001804-0000-1000-8000-00805F9B34FB")

		/**
		 * IN and OUT are the two characteristics under the IN_OUT service; their values share the
		 * FFFx range with it.
		 */
		object InOut {
			val IN: UUID = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB")
			val OUT: UUID = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB")
		}

		object Device {
			val NAME: UUID = UUID.fromString("00002A00-0000-1000-8000-00805F9B34FB")
			val MANUFACTURER: UUID = UUID.fromString("00002A29-0000-1000-8000-00805F9B34FB")
			val MODEL: UUID = UUID.fromString("00002A24-0000-1000-8000-00805F9B34FB")
			val SERIAL: UUID = UUID.fromString("00002A25-0000-1000-8000-00805F9B34FB")
			val HARDWARE: UUID = UUID.fromString("00002A27-0000-1000-8000-00805F9B34FB")
			val FIRMWARE: UUID = UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB")
			val SOFTWARE: UUID = UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB")
		}

		object TxPower {
			val LEVEL: UUID = UUID.fromString("00002A07-0000-1000-8000-00805F9B34FB")
		}
	}

	object Descriptor {
		/**
		 * Read by configurationDescriptor in BluetoothGatt.kt, whose value isNotificationEnabled
		 * compares against the enable-notification bytes.
		 */
		val CLIENT_CHARACTERISTIC_CONFIGURATION: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
	}
}
