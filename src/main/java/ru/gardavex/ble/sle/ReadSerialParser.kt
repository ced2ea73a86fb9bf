/*
 * Builds an SleSerialImpl from manufacturer, model and serial characteristic bytes.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.SleSerialImpl

internal object ReadSerialParser : (ByteArray, ByteArray, ByteArray) -> SleSerialImpl {

    /**
     * Each array is decoded as UTF-8 and trimmed, so bytes of "AB " give "AB".
     */
    override fun invoke(manufacturer: ByteArray, model: ByteArray, serial: ByteArray) = SleSerialImpl(
        manufacturer.decodeToString().trim(),
        model.decodeToString().trim(),
        serial.decodeToString().trim()
    )

}
