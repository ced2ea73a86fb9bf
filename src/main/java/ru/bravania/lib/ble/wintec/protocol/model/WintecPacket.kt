package ru.bravania.lib.ble.wintec.protocol.model

import kotlin.random.Random
import ru.bravania.lib.std.kotlin.nextByte
import ru.bravania.lib.std.kotlin.toHexString

/**
 * Layout: 0 id, 1 cmd, 2 parameter, 3..18 body (16 bytes), 19 checksum.
 */
private const val PACKET_SIZE = 20

class WintecPacket(private val bytes: ByteArray) {
	init {
		check(bytes.size == PACKET_SIZE) { "Illegal packet size: ${bytes.size}" }
	}

	constructor(
		id: Byte = Random.Default.nextByte(),
		cmd: Byte,
		parameter: Byte = UByte.MAX_VALUE.toByte(),
		body: Body
	) : this(ByteArray(PACKET_SIZE).apply {
		set(0, id)
		set(1, cmd)
		set(2, parameter)
		// The checksum is computed last, once every other byte is in place.
		body.copyInto(this, 3)
		set(19, checksum(this))
	})

	override fun toString() = "WintecPacket(${bytes.toHexString()})"

	override fun equals(other: Any?): Boolean {
		return bytes.contentEquals((other as? WintecPacket)?.bytes ?: return false)
	}

	override fun hashCode(): Int = bytes.contentHashCode()

	val id get() = bytes[0]

	val cmd get() = bytes[1]

	val parameter get() = bytes[2]

	/**
	 * The body is a copy, so changing it never alters this packet.
	 */
	val body by lazy { BodyCustom(bytes.copyOfRange(3, 19)) }

	val checksum get() = bytes[19]

	/** The byte sum of the whole packet, checksum included, must be 0xFF. */
	fun hasValidChecksum() = bytes.isNotEmpty() && bytes.sum().toByte() == (-1).toByte()

	/**
	 * A copy, so callers cannot change the packet's bytes.
	 */
	fun toByteArray() = bytes.copyOf()
}

/**
 * The byte that makes the sum of bytes 0..19 equal 0xFF, given that byte 19 is still 0.
 */
private fun checksum(bytes: ByteArray): Byte = (0xFF - bytes.sum()).toByte()
