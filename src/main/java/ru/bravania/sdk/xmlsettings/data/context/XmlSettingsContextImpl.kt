/*
 * Collects the settings state for a set of forms behind one object. It hands values, value types,
 * visibility, enabled flags and the forms structure to separate holders, and passes on change
 * events from the value, visibility and enabled holders to its own listeners. The UI structure
 * holder is built over the same value holder that this class reads and writes values through.
 * Memory views are kept here as well: getVariable and getBitfieldOffset search them directly, and
 * getVariable falls back to the UI field IDs.
 */
package ru.bravania.sdk.xmlsettings.data.context

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Variable
import ru.bravania.sdk.xmlsettings.data.model.json.MemoryView
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Group

internal class XmlSettingsContextImpl :
    XmlSettingsContext,
    ValueHolder.Listener,
    VisibleHolder.Listener,
    EnabledHolder.Listener {

    private val valueTypeHolder: ValueTypeHolder = ValueTypeHolderImpl()
    private val valueHolder: ValueHolder = ValueHolderImpl()
    private val visibleHolder: VisibleHolder = VisibleHolderImpl()
    private val enabledHolder: EnabledHolder = EnabledHolderImpl()
    private val uiStructureHolder = UIStructureHolderImpl(valueHolder)
    private val listeners = mutableListOf<XmlSettingsContext.Listener>()

    /**
     * Without these registrations, onValueChanged, onVisibilityChanged and onEnabledChanged would
     * never be called. The type holder has no listener, so type changes are never forwarded.
     */
    init {
        valueHolder.addListener(this)
        visibleHolder.addListener(this)
        enabledHolder.addListener(this)
    }

    override var memoryViews: List<MemoryView>? = null
        set(value) {
            // The setter throws a NullPointerException on null even though the property type
            // allows it. The getter still returns null until the first assignment. The same list
            // is passed to the type holder, so getType reflects it.
            field = value!!
            valueTypeHolder.setMemoryViews(value)
        }

    override fun putOrigValues(values: Map<String, Any?>) {
        valueHolder.putOrigValues(values)
    }

    override fun hasOrigValues(): Boolean {
        return this.valueHolder.hasOrigValues()
    }

    /**
     * Returns true only when getValue gives a non-null value for every field, keyed by fieldID. An
     * empty list returns true, and a field with a null fieldID throws.
     */
    override fun hasOrigValues(fields: List<Field>): Boolean {
        for (field in fields) {
            if (this.valueHolder.getValue(field.fieldID!!) == null) return false
        }
        return true
    }

    override fun getNewValues(): Map<String, Any?> {
        return this.valueHolder.getNewValues()
    }

    override fun clearNewValues() {
        this.valueHolder.clearNewValues()
    }

    override fun putNewValue(fieldID: String, value: Any) {
        this.valueHolder.putNewValue(fieldID, value)
    }

    override fun getValue(fieldId: String): Any? {
        return this.valueHolder.getValue(fieldId)
    }

    override fun getOrigValue(fieldId: String): Any? {
        return this.valueHolder.getOrigValue(fieldId)
    }

    override fun isDirty(fieldId: String): Boolean {
        return this.valueHolder.isDirty(fieldId)
    }

    /**
     * A group is dirty if any of its fields is dirty, checked by field.id rather than fieldID. An
     * empty group is clean, and a null fields list throws.
     */
    override fun isDirty(group: Group): Boolean {
        for (field in group.fields!!) {
            if (this.isDirty(field.id!!)) return true
        }
        return false
    }

    override fun isDirty(): Boolean {
        return this.valueHolder.isDirty()
    }

    override fun getType(fieldId: String): Type<*>? {
        return this.valueTypeHolder.getType(fieldId)
    }

    override fun setEnabled(fieldID: String, enabled: Boolean) {
        this.enabledHolder.setEnabled(fieldID, enabled)
    }

    override fun isEnabled(fieldId: String): Boolean {
        return this.enabledHolder.isEnabled(fieldId)
    }

    override fun setVisible(fieldID: String, enabled: Boolean) {
        this.visibleHolder.setVisible(fieldID, enabled)
    }

    override fun isVisible(fieldId: String): Boolean {
        return this.visibleHolder.isVisible(fieldId)
    }

    override var forms: Forms
        get() = this.uiStructureHolder.getForms()!!
        set(value) {
            this.uiStructureHolder.setForms(value)
        }

    override fun getGroup(groupName: String): Group? {
        return this.uiStructureHolder.getGroup(groupName)
    }

    override fun getField(fieldId: String): Field? {
        return this.uiStructureHolder.getField(fieldId)
    }

    override fun getFields(): Map<String, Field> {
        return this.uiStructureHolder.getFields()
    }

    override fun getFieldIds(): Collection<String> {
        return uiStructureHolder.getFieldIds()
    }

    @Deprecated("")
    override fun setTypes(fieldTypes: Map<String, Type<*>>?) {
        this.valueTypeHolder.setTypes(fieldTypes)
    }

    override fun addListener(listener: XmlSettingsContext.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: XmlSettingsContext.Listener) {
        listeners.remove(listener)
    }

    // <EnabledHolder.Listener>
    override fun onEnabledChanged(fieldId: String, enabled: Boolean) {
        // Listeners are notified in the order they were added. The same listener added twice is
        // called twice. Adding or removing listeners from inside a callback would break iteration
        // over the mutable list.
        for (listener in listeners) {
            listener.onEnabledChanged(fieldId, enabled)
        }
    }

    // <VisibleHolder.Listener>
    override fun onVisibilityChanged(fieldId: String, visible: Boolean) {
        SLog.v(TAG, "[onVisibilityChanged] fieldId = %s visible = %s", fieldId, visible)
        for (listener in listeners) {
            listener.onVisibilityChanged(fieldId, visible)
        }
    }

    // <ValueHolder.Listener>
    override fun onValueChanged(fieldId: String, value: Any) {
        for (listener in listeners) {
            listener.onValueChanged(fieldId, value)
        }
    }

    /**
     * Memory views are searched in order, and the first view containing the key gives a full
     * Variable with address and region id. Non-null assertions throw if that field lacks an id or
     * address, or the view lacks a region. If no view matches, a key that is a known UI field ID
     * gives a Variable with only its id. Otherwise the result is null.
     */
    override fun getVariable(key: String): Variable? {
        memoryViews?.forEach { memoryView ->
            memoryView.getField(key)?.let {
                return Variable(
                    id = it.id!!,
                    block = it.blockId,
                    blockSize = it.blockSize,
                    address = it.address!!,
                    region = memoryView.region!!.id!!,
                    size = it.size
                )
            }
        }
        getFieldIds().firstOrNull { it == key }?.also {
            return Variable(it)
        }
        return null
    }

    /**
     * The offset is the sum of the sizes of the bitfields listed before the one whose id equals
     * the key, with null sizes counted as 0. For example, with bitfields a (size 3), b (size 5)
     * and c, c gives 8 and a gives 0. A field with no matching bitfield moves the search on to the
     * next view, and null means it was never found.
     */
    override fun getBitfieldOffset(key: String): Int? {
        this.memoryViews?.forEach { memoryView ->
            memoryView.getField(key)?.also { field ->
                var lastSize: Int? = null
                field.bitfields?.forEach { bitfield ->
                    if (bitfield.id == key) {
                        return lastSize ?: 0
                    } else {
                        lastSize = (lastSize ?: 0) + (bitfield.size ?: 0)
                    }
                }
            }
        }
        return null
    }

    companion object {
        private const val TAG = "XmlSettingsContext"
    }

}
