/*
 * Reads and writes one property of a settings field through an XmlSettingsContext, naming the
 * field by fieldID and the property by propertyName. Reads dispatch on the property name to the
 * context's enabled, visible or value accessors, and writes convert the incoming value before
 * storing it.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value

import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext

class LinkValue(
        val fieldID: String,
        val propertyName: String
) : WritableValue<XmlSettingsContext, Any> {

    /**
     * An unrecognised propertyName yields null rather than an error; for example, a link to
     * property "color" reads as null.
     */
    override fun get(context: XmlSettingsContext): Any? {
        return when (propertyName) {
            "enabled" -> context.isEnabled(fieldID)
            "visible" -> context.isVisible(fieldID)
            "value" -> context.getValue(fieldID)
            else -> null // unknown property
        }
    }

    /**
     * Unknown property names match no branch, so the write is skipped.
     */
    override fun set(value: Any, context: XmlSettingsContext) {
        when (propertyName) {
            "enabled" -> {
                // Flags are parsed from the value's string form, so only text equal to "true"
                // ignoring case gives true. Setting enabled also sets visible to the same flag.
                context.setEnabled(fieldID, value.toString().toBoolean())
                context.setVisible(fieldID, value.toString().toBoolean())
            }
            "visible" -> context.setVisible(fieldID, value.toString().toBoolean())
            "value" -> {
                // The raw value is converted through valueOf on the field's type before storing.
                // Either !! throws NullPointerException if getType returns null for this field or
                // valueOf returns null.
                context.putNewValue(fieldID, context.getType(fieldID)!!.valueOf(value)!!)
            }
        }
    }

    override fun toString(): String {
        return "LinkValue{" +
                "fieldID='" + fieldID + '\'' +
                ", propertyName='" + propertyName + '\'' +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is LinkValue)
            return false
        return fieldID == other.fieldID && propertyName == other.propertyName
    }

    override fun hashCode(): Int {
        // Combines both strings with multiplier 31, matching equals, which compares both.
        return 31 * fieldID.hashCode() + propertyName.hashCode()
    }
}
