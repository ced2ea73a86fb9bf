package ru.bravania.lib.ble.wintec.transport.model

import ru.bravania.lib.std.kotlin.toHexString

/** Bytes read from or written to [field]. */
class RawPacket(val field: Field, val bytes: ByteArray) {
    override fun toString() = "RawPacket($field, ${bytes.toHexString()})"
}
