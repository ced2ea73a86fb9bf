/*
 * Wraps a 16-byte array as a value type: construction throws unless the size is exactly 16,
 * equality and hash follow the byte content, and bit reads go through a bit set built on first
 * use.
 */
package ru.bravania.lib.ble.wintec.protocol.model

import ru.bravania.lib.std.bit.BitSetCompat
import ru.bravania.lib.std.kotlin.toHexString

sealed class Body(protected val value: ByteArray) {
	init {
		check(value.size == 16) { "Illegal body size: ${value.size}" }
	}

	override fun toString() = "Body(${value.toHexString()})"

	override fun equals(other: Any?): Boolean {
		// A non-Body gives false; two different Body subclasses holding the same bytes compare
		// equal.
		return value.contentEquals((other as? Body)?.value ?: return false)
	}

	override fun hashCode() = value.contentHashCode()

	private val bitSet by lazy { BitSetCompat.valueOf(value) }

	val size get() = value.size

	fun first() = value.first()

	operator fun get(index: Int) = value[index]

	/** @see java.util.BitSet.get */
	fun getBit(index: Int) = bitSet[index]

	internal fun copyInto(
		destination: ByteArray,
		destinationOffset: Int = 0
	) = value.copyInto(destination, destinationOffset)
}
