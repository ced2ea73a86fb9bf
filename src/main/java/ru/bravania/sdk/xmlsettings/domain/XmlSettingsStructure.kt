/*
 * Bundles parsed forms with the sources used to look up a field's value type by id. A non-null
 * fieldTypes map is the only source, so an id missing from it yields null without consulting
 * memoryViews. With both sources null, every lookup yields null.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.sdk.xmlsettings.data.context.HasType
import ru.bravania.sdk.xmlsettings.data.model.json.Block
import ru.bravania.sdk.xmlsettings.data.model.json.MemoryView
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms

class XmlSettingsStructure(
    val forms: Forms,
    val memoryViews: List<MemoryView>? = null,
    val fieldTypes: Map<String, Type<*>>? = null
) : HasType {

    // Known field types win; otherwise only the first block of the first view having blocks is searched
    override fun getType(fieldId: String): Type<*>? =
        if (fieldTypes != null) fieldTypes[fieldId] else memoryViews
            ?.fold(initial = null as Block?) { acc, memoryView -> acc ?: memoryView.blocks?.firstOrNull() }
            ?.fields
            ?.find { it.id == fieldId }
            ?.type

    /**
     * Shows only the sizes of the collections, printing null for an absent one.
     */
    override fun toString(): String {
        return "XmlSettingsStructure{" +
                "forms=" + forms +
                ", fieldTypes[" + fieldTypes?.size + "]" +
                ", memoryViews[" + memoryViews?.size + "]" +
                "}"
    }
}
