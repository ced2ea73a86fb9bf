/*
 * Turns parsed settings into lookup maps: the layout JSON into memory views, views into value
 * types by field id, and forms into fields by id and into the list of field ids.
 */
package ru.bravania.sdk.xmlsettings.data.extractor

import ru.bravania.sdk.xmlsettings.data.model.json.JsonStructure
import ru.bravania.sdk.xmlsettings.data.model.json.MemoryView
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms

interface ModelExtractor {

    fun extractFieldTypes(vararg views: MemoryView?): Map<String, Type<*>>

    fun extractFieldTypes(views: List<MemoryView?>?): Map<String, Type<*>>

    fun convertToMemoryViews(jsonStructure: JsonStructure?): List<MemoryView>

    fun extractFields(forms: Forms): Map<String, Field>

    fun extractFieldIds(forms: Forms): List<String>
}
