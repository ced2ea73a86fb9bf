/*
 * Parses text, numbers or byte arrays into the U08 type, a single unsigned byte, and encodes it as
 * a one-byte array.
 */
package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

@OptIn(ExperimentalUnsignedTypes::class)
internal class TypeU8 : Type<UByte>(U08, UByte::class.java) {
    companion object {
        const val U08 = "U08"
    }

    override fun valueOf(value: String) = value.toUByte()

    /**
     * Uses only the first byte and throws NoSuchElementException on an empty array.
     */
    override fun valueOf(value: ByteArray): UByte {
        return value.first().toUByte()
    }

    override fun valueOf(value: Any): UByte {
        return when (value) {
            is Number -> value.toLong().toUByte()
            else -> valueOf(value.toString())
        }
    }

    override fun toByteArray(typedValue: Any) = byteArrayOf(valueOf(typedValue).toByte())
}
