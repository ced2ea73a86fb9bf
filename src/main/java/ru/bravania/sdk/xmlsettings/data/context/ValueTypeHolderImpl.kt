/*
 * Maps field ids to value types, either passed in directly or gathered from memory views.
 * setMemoryViews walks every view, block and field and stores each field's type under its id, and
 * also under the ids of its bitfields. setTypes replaces the map as a whole. One of the two
 * setters must have stored a non-null map before getType runs, since getType dereferences it with
 * !!.
 */
package ru.bravania.sdk.xmlsettings.data.context

import ru.bravania.sdk.xmlsettings.data.model.json.MemoryView
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type

internal class ValueTypeHolderImpl : ValueTypeHolder {

    private var fieldTypes: Map<String, Type<*>>? = null
    private var memoryViews: List<MemoryView>? = null

    override fun setMemoryViews(memoryViews: List<MemoryView>) {
        this.memoryViews = memoryViews
        fieldTypes = extractFieldTypes(memoryViews)
    }

    override fun setTypes(fieldTypes: Map<String, Type<*>>?) {
        this.fieldTypes = fieldTypes
    }

    override fun getType(fieldId: String): Type<*>? = fieldTypes!![fieldId]

    @Suppress("UNCHECKED_CAST")
    override fun <T> getType(fieldId: String, aClass: Class<T>): Type<T>? = fieldTypes!![fieldId] as? Type<T>

    /**
     * Null views, blocks and field lists are skipped. So are fields without an id or a type, and
     * bitfields without an id or a parent type. When an id repeats, the last type found is kept.
     */
    private fun extractFieldTypes(views: List<MemoryView>?): Map<String, Type<*>> {
        if (views == null || views.isEmpty()) return emptyMap()
        val map: MutableMap<String, Type<*>> = HashMap()
        views.forEach {
            if (it.getBlocks() == null) return@forEach
            it.getBlocks()!!.forEach {
                if (it.getFields() == null) return@forEach
                it.getFields()!!.forEach { field ->
                    val fieldId: String? = field.getId()
                    if (fieldId != null) {
                        val type: Type<*>? = field.getType()
                        if (type != null) {
                            map[fieldId] = type
                        }
                    }
                    if (field.getBitfields() != null) {
                        // Bitfields take the type of the field they belong to
                        field.getBitfields()!!.forEach {
                            val bitfieldId: String? = it.getId()
                            if (bitfieldId != null) {
                                val fieldType: Type<*>? = field.getType()
                                if (fieldType != null) {
                                    map[bitfieldId] = fieldType
                                }
                            }
                        }
                    }
                }
            }
        }
        return map
    }

}
