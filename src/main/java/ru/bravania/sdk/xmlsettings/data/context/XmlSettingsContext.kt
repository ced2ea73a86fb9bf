/*
 * Joins in one interface what the holder interfaces keep apart: the forms structure, original and
 * edited values, value types through HasType, and enabled and visible flags, with a single
 * listener type for all three kinds of change. It also looks up device variables and bitfield
 * offsets by key, both nullable when the key is unknown. Originals may map an id to null, while an
 * edit always takes a non-null value.
 */
package ru.bravania.sdk.xmlsettings.data.context

import ru.bravania.lib.slnet.model.device.Variable
import ru.bravania.sdk.xmlsettings.data.model.json.MemoryView
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Group

/**
 * The settings forms of a device with their original and edited values, types and field states.
 */
interface XmlSettingsContext : HasType {

    var memoryViews: List<MemoryView>?

    var forms: Forms

    fun putOrigValues(values: Map<String, Any?>)

    fun hasOrigValues(): Boolean

    /**
     * Asks about the given fields only, not every field of the forms.
     */
    fun hasOrigValues(fields: List<Field>): Boolean

    fun getNewValues(): Map<String, Any?>

    fun clearNewValues()

    /**
     * Takes Any, so an edit can never be null, unlike an original value.
     */
    fun putNewValue(fieldID: String, value: Any)

    fun getValue(fieldId: String): Any?

    fun getOrigValue(fieldId: String): Any?

    fun isDirty(fieldId: String): Boolean

    /**
     * Dirtiness of one group of fields rather than of a single field or of everything.
     */
    fun isDirty(group: Group): Boolean

    fun isDirty(): Boolean

    fun setEnabled(fieldID: String, enabled: Boolean)

    fun isEnabled(fieldId: String): Boolean

    fun setVisible(fieldID: String, enabled: Boolean)

    fun isVisible(fieldId: String): Boolean

    fun getGroup(groupName: String): Group?

    fun getField(fieldId: String): Field?

    fun getFields(): Map<String, Field>

    fun getFieldIds(): Collection<String>

    @Deprecated("")
    fun setTypes(fieldTypes: Map<String, Type<*>>?)

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun getVariable(key: String): Variable?

    fun getBitfieldOffset(key: String): Int?

    interface Listener {

        fun onEnabledChanged(fieldId: String, enabled: Boolean)

        fun onVisibilityChanged(fieldId: String, visible: Boolean)

        // The value is non-null here, matching putNewValue.
        fun onValueChanged(fieldId: String, value: Any)
    }
}
