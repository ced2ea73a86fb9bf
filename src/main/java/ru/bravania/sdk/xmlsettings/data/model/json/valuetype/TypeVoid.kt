package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

/**
 * A field that holds no value ("none"): it reads as Unit and writes no bytes.
 */
internal class TypeVoid : Type<Unit>(NONE, Unit::class.java) {

    companion object {
        const val NONE = "none"
    }

    override fun valueOf(value: String) = Unit

    override fun valueOf(value: ByteArray) = Unit

    override fun valueOf(value: Any) = Unit

    override fun toByteArray(typedValue: Any) = ByteArray(0)
}
