/*
 * Base for named value types that parse strings, bytes or any object into a T and encode values
 * back to bytes.
 */
package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

abstract class Type<T>(
    val name: String,
    val clazz: Class<T>,
) {
    /**
     * Compares only clazz, so two types with different names can still match.
     */
    fun isSameType(type: Type<*>) = clazz == type.clazz

    abstract fun valueOf(value: String): T
    abstract fun valueOf(value: ByteArray): T
    abstract fun valueOf(value: Any): T
    abstract fun toByteArray(typedValue: Any): ByteArray

    override fun toString(): String {
        return "Type{" +
                "name='" + name + '\'' +
                ", clazz=" + clazz +
                '}'
    }
}
