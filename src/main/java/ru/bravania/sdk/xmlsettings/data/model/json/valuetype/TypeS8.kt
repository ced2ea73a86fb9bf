package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

internal class TypeS8 : Type<Byte>(S08, Byte::class.java) {

    companion object {
        const val S08 = "S08"
    }

    override fun valueOf(value: String) = value.toByte()

    /**
     * Uses only the first byte; an empty array throws NoSuchElementException.
     */
    override fun valueOf(value: ByteArray): Byte = value.first()

    /**
     * Numbers are narrowed by toByte, so 200 wraps to -56; anything else is parsed from its string.
     */
    override fun valueOf(value: Any): Byte {
        return when (value) {
            is Number -> value.toByte()
            else -> valueOf(value.toString())
        }
    }

    override fun toByteArray(typedValue: Any) = byteArrayOf(valueOf(typedValue))
}
