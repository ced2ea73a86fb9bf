/*
 * Models one settings field read from XML and lets observers follow its state. Setting value,
 * isEnabled or isVisible stores the new value first, then calls every registered PropertyListener
 * in registration order with the matching Property. Listeners live in a plain list, so adding the
 * same one twice makes it fire twice. equals and hashCode use a fixed set of scalar properties and
 * ignore lists, tooltips, widget and isDirty.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

import java.io.Serializable

class Field : Serializable, BaseTag {
    var name: String? = null
    override var target: String? = null
    var device: String? = null
    /**
     * Not stored: id always reads fieldID, so assigning fieldID changes id.
     */
    override val id: String?
        get() = fieldID
    var defaultValue: Any? = null
    var number: String? = null
    var tooltip: String? = null
    var grayTooltip: String? = null
    var widget: Widget? = null
    var value: Any? = null
        set(value) {
            // Stored before the loop so a listener reading value back sees the new one; listeners
            // fire even when the same value is set again.
            field = value

            for (listener in propertyListeners) {
                listener.onPropertyChanged(Property.VALUE, this.value)
            }
        }
    /**
     * Same store-then-notify order as value, reporting Property.ENABLED.
     */
    var isEnabled: Boolean = true
        set(enabled) {
            field = enabled

            for (listener in propertyListeners) {
                listener.onPropertyChanged(Property.ENABLED, this.isEnabled)
            }
        }
    /**
     * Same store-then-notify order as value, reporting Property.VISIBLE.
     */
    var isVisible: Boolean = true
        set(visible) {
            field = visible

            for (listener in propertyListeners) {
                listener.onPropertyChanged(Property.VISIBLE, this.isVisible)
            }
        }
    override var user: List<User> = emptyList()
    override var ability: List<Ability> = emptyList()
    override var unavailable: List<Unavailable> = emptyList()
    override var mode: List<Mode> = emptyList()
    /**
     * The setters above never change it, and equals, hashCode and toString ignore it.
     */
    var isDirty = false
    var fieldID: String? = null

    /**
     * Private, so only addPropertyListener and removePropertyListener change it; the setters only
     * iterate it.
     */
    private val propertyListeners: ArrayList<PropertyListener> = ArrayList()

    fun hasDependency(): Boolean {
        return false
    }

    /**
     * Null is dropped instead of stored, so the notification loops never meet a null listener.
     */
    fun addPropertyListener(listener: PropertyListener?) {
        if (listener != null) {
            this.propertyListeners.add(listener)
        }
    }

    /**
     * ArrayList.remove drops only the first occurrence, so a listener added twice needs two
     * removals.
     */
    fun removePropertyListener(listener: PropertyListener?) {
        if (listener != null) {
            this.propertyListeners.remove(listener)
        }
    }

    /**
     * Compares isEnabled, isVisible, name, target, device, fieldID, defaultValue, number and
     * value; two fields that differ only in tooltip, widget or lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Field) {
            return false
        }
        if (isEnabled != other.isEnabled) {
            return false
        }
        if (isVisible != other.isVisible) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (target != other.target) {
            return false
        }
        if (device != other.device) {
            return false
        }
        if (fieldID != other.fieldID) {
            return false
        }
        // Null-aware test: equal when both are null, or when defaultValue equals the other's by
        // equals.
        if (if (defaultValue != null) defaultValue != other.defaultValue else other.defaultValue != null) {
            return false
        }
        if (if (number != null) number != other.number else other.number != null) {
            return false
        }
        return if (value != null) value == other.value else other.value == null
    }

    /**
     * Hashes the same properties equals compares, with the 31-multiplier scheme and 1 or 0 for
     * each boolean, so equal fields hash alike; setting value, isEnabled or isVisible changes the
     * result.
     */
    override fun hashCode(): Int {
        var result = if (name != null) name.hashCode() else 0
        result = 31 * result + if (target != null) target.hashCode() else 0
        result = 31 * result + if (device != null) device.hashCode() else 0
        result = 31 * result + if (fieldID != null) fieldID.hashCode() else 0
        result = 31 * result + if (defaultValue != null) defaultValue.hashCode() else 0
        result = 31 * result + if (number != null) number.hashCode() else 0
        result = 31 * result + if (value != null) value.hashCode() else 0
        result = 31 * result + (if (isEnabled) 1 else 0)
        result = 31 * result + if (isVisible) 1 else 0
        return result
    }

    /**
     * Prints every property except isDirty and the listeners; strings and lists are quoted, while
     * defaultValue, widget and value are not.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Field")
        builder.append("{name=\'")
        builder.append(name)
        builder.append("\', target=\'")
        builder.append(target)
        builder.append("\', device=\'")
        builder.append(device)
        builder.append("\', user=\'")
        builder.append(user)
        builder.append("\', ability=\'")
        builder.append(ability)
        builder.append("\', unavailable=\'")
        builder.append(unavailable)
        builder.append("\', mode=\'")
        builder.append(mode)
        builder.append("\', fieldID=\'")
        builder.append(fieldID)
        builder.append("\', defaultValue=")
        builder.append(defaultValue)
        builder.append(", number=\'")
        builder.append(number)
        builder.append("\', tooltip=\'")
        builder.append(tooltip)
        builder.append("\', grayTooltip=\'")
        builder.append(grayTooltip)
        builder.append("\', widget=")
        builder.append(widget)
        builder.append(", value=")
        builder.append(value)
        builder.append(", enabled=")
        builder.append(isEnabled)
        builder.append(", visible=")
        builder.append(isVisible)
        builder.append("}")
        return builder.toString()
    }

    /**
     * Each _name repeats the matching Name constant, which find maps back to the enum entry.
     */
    enum class Property(val _name: String) {
        VALUE("value"),
        ENABLED("enabled"),
        VISIBLE("visible");

        interface Name {
            companion object {
                const val VALUE = "value"
                const val ENABLED = "enabled"
                const val VISIBLE = "visible"
            }
        }

        companion object {
            /**
             * Exact, case-sensitive match: find("value") gives VALUE, while find("Value") or an
             * unknown name gives null.
             */
            fun find(name: String): Property? {
                return when (name) {
                    Name.VALUE -> VALUE
                    Name.ENABLED -> ENABLED
                    Name.VISIBLE -> VISIBLE
                    else -> null
                }
            }
        }

    }

    /**
     * Called synchronously from Field's setters, on the caller's thread, after the new value is
     * already stored.
     */
    interface PropertyListener {
        fun onPropertyChanged(property: Property, value: Any?)
    }
}
