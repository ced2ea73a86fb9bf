package ru.bravania.lib.ble.wintec.protocol.model

/** A body taken as it is, e.g. from a received packet. */
class BodyCustom(value: ByteArray) : Body(value)

/** A body that starts as 16 zero bytes and is filled in place. */
class BodyEditable : Body(ByteArray(16)) {
	operator fun set(index: Int, byte: Byte) {
		value[index] = byte
	}
}
