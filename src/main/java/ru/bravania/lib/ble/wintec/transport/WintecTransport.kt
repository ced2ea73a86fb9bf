/*
 * Contract for a link to one device by address: connect and disconnect, then read fields, write
 * packets and request signal strength. Results arrive asynchronously through registered listeners,
 * and the extension helpers pass each event to every listener.
 */
package ru.bravania.lib.ble.wintec.transport

import ru.bravania.lib.ble.wintec.transport.model.Field
import ru.bravania.lib.ble.wintec.transport.model.RawPacket

internal interface WintecTransport {
	fun connect(address: String)
	fun disconnect()
	/**
	 * The Boolean results of these methods come from the implementation, which this interface does
	 * not define.
	 */
	fun addListener(listener: Listener): Boolean
	fun removeListener(listener: Listener): Boolean
	fun read(field: Field): Boolean
	fun write(packet: RawPacket): Boolean
	fun readRssi(): Boolean
	interface Listener {
		fun onConnected(address: String)
		fun onDisconnected(address: String)
		fun onReceive(address: String, raw: RawPacket)
		fun onReceiveRssi(address: String, rssi: Int)
	}

	/**
	 * Each helper calls listeners in the iterable's order; a listener that throws stops the rest
	 * from being called.
	 */
	fun Iterable<Listener>.onConnected(address: String) {
		forEach { it.onConnected(address) }
	}

	fun Iterable<Listener>.onDisconnected(address: String) {
		forEach { it.onDisconnected(address) }
	}

	fun Iterable<Listener>.onReceive(address: String, rawPacket: RawPacket) {
		forEach { it.onReceive(address, raw = rawPacket) }
	}

	/**
	 * Named onRssiRead here, but it forwards to the listener's onReceiveRssi.
	 */
	fun Iterable<Listener>.onRssiRead(address: String, rssi: Int) {
		forEach { it.onReceiveRssi(address, rssi) }
	}
}
