package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

internal class TypeString : Type<String>(STRING, String::class.java) {
    companion object {
        const val STRING = "string"
    }

    override fun valueOf(value: String) = value

    // Reads up to the first zero byte, or the whole array if there is none
    override fun valueOf(value: ByteArray): String {
        // An empty array or a leading zero byte gives an empty string.
        var index = value.indexOf(0)
        if (index == -1) {
            index = value.size
        }
        return String(value.copyOfRange(0, index))
    }

    override fun valueOf(value: Any): String {
        return value.toString()
    }

    override fun toByteArray(typedValue: Any): ByteArray {
        val value = valueOf(typedValue)
        // Encoded as UTF-8 with no terminating zero byte added.
        return value.toByteArray()
    }
}
