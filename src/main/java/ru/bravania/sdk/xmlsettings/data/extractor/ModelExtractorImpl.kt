/*
 * Turns parsed settings data into lookup structures. JSON regions become MemoryView lists, memory
 * views become a map from field id to value type, and UI forms become either a map from id to
 * field or an ordered list of ids. The JSON path goes from region to block header, block, field
 * header, field, bitfield header and bitfield. It drops any header whose inner object is null.
 * Null views, blocks, forms, frames and groups are skipped rather than failing. In the maps a
 * later duplicate id replaces an earlier one, while the id list keeps duplicates.
 */
package ru.bravania.sdk.xmlsettings.data.extractor

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.json.Bitfield
import ru.bravania.sdk.xmlsettings.data.model.json.Block
import ru.bravania.sdk.xmlsettings.data.model.json.Field
import ru.bravania.sdk.xmlsettings.data.model.json.JsonBlock
import ru.bravania.sdk.xmlsettings.data.model.json.JsonField
import ru.bravania.sdk.xmlsettings.data.model.json.JsonStructure
import ru.bravania.sdk.xmlsettings.data.model.json.MemoryView
import ru.bravania.sdk.xmlsettings.data.model.json.Region
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeS16
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeS32
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeS8
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeString
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU16
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU32
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU8
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeVoid
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field as OldField
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Group

class ModelExtractorImpl : ModelExtractor {

    /**
     * Wraps the varargs as a list and hands them to the list overload, so both entry points behave
     * the same.
     */
    override fun extractFieldTypes(vararg views: MemoryView?): Map<String, Type<*>> {
        return extractFieldTypes(views.asList())
    }

    override fun extractFieldTypes(views: List<MemoryView?>?): Map<String, Type<*>> {
        if (views.isNullOrEmpty()) {
            return emptyMap()
        }
        // Keyed by field id. If the same id appears in several blocks or views, the one visited
        // last wins, because the assignment below overwrites.
        val types = HashMap<String, Type<*>>()
        for (view in views) {
            val blocks = view?.blocks
            if (view == null || blocks == null) {
                continue
            }
            for (block in blocks) {
                val fields = block?.fields
                if (block == null || fields == null) {
                    continue
                }
                for (field in fields) {
                    // Precondition: each field here has a non-null id. A null id throws and ends
                    // the whole extraction.
                    val id = field.id!!
                    // A field with no type still gets an entry, set to TypeVoid, so every
                    // collected id is present in the result.
                    val type = field.type ?: TypeVoid()
                    types[id] = type
                }
            }
        }

        return types
    }

    // MARK: - JSON → memory model

    override fun convertToMemoryViews(jsonStructure: JsonStructure?): List<MemoryView> {
        val memoryViews = mutableListOf<MemoryView>()

        // A null structure or a null region list yields an empty list. Otherwise each region
        // produces exactly one MemoryView, even one without blocks.
        jsonStructure?.regions?.forEach { jsonRegion ->
            val memoryView = MemoryView()

            // Region
            val region = Region().apply {
                id = jsonRegion.id?.toInt()
                size = jsonRegion.size?.toInt()
            }
            memoryView.region = region

            // Blocks
            val blocks = mutableListOf<Block>()
            // Headers whose block is null are skipped, so the block list can be shorter than the
            // JSON array.
            jsonRegion.blocks?.forEach { jsonBlockHeader ->
                jsonBlockHeader.block?.let { jsonBlock ->
                    val block = Block().apply {
                        id = jsonBlock.id?.toInt()
                        size = jsonBlock.size?.toInt()
                        fields = jsonBlock.convertFields()
                    }
                    blocks.add(block)
                }
            }
            memoryView.blocks = blocks

            memoryViews.add(memoryView)
        }

        return memoryViews
    }

    private fun JsonBlock.convertFields(): MutableList<Field> {
        // Computed once per block and copied onto every field, so each field carries its enclosing
        // block's id and size.
        val blockId = this.id?.toInt()
        val blockSize = this.size?.toInt()
        val fieldList = mutableListOf<Field>()

        this.fields?.forEach { jsonFieldHeader ->
            jsonFieldHeader.field?.let { jsonField ->
                val field = Field().apply {
                    id = jsonField.id
                    // unknown type names keep the field's default type
                    mapType(jsonField.type)?.let { type = it }
                    size = jsonField.size?.toInt()
                    this.blockId = blockId
                    this.blockSize = blockSize
                    address = jsonField.address?.toInt()
                    needreset = jsonField.needReset?.toInt()
                    bitfields = jsonField.convertBitfields()
                }

                fieldList.add(field)
            }
        }

        return fieldList
    }

    /**
     * Only the id and size of each bitfield are copied, and headers with a null bitfield are
     * dropped.
     */
    private fun JsonField.convertBitfields(): MutableList<Bitfield> {
        val bfList = mutableListOf<Bitfield>()

        this.bitfields?.forEach { jsonBitfieldHeader ->
            jsonBitfieldHeader.bitfield?.let { jsonBitfield ->
                val bitfield = Bitfield().apply {
                    id = jsonBitfield.id
                    size = jsonBitfield.size?.toInt()
                }

                bfList.add(bitfield)
            }
        }

        return bfList
    }

    /**
     * Exact, case-sensitive match. For example "U08" gives TypeU8, but "u08", "U8" or null give
     * null, and the caller then leaves the field's default type in place.
     */
    private fun mapType(typeString: String?): Type<*>? {
        return when (typeString) {
            "S08" -> TypeS8()
            "S16" -> TypeS16()
            "S32" -> TypeS32()
            "U08" -> TypeU8()
            "U16" -> TypeU16()
            "U32" -> TypeU32()
            "string" -> TypeString()
            "none" -> TypeVoid()
            else -> null
        }
    }

    // MARK: - UI model → UI model

    override fun extractFields(forms: Forms): Map<String, OldField> {
        // Groups attached directly to a form and groups inside each of its frames are merged into
        // one map. A field id seen in both keeps whichever was added last.
        val all = forms.forms
        if (all.isNullOrEmpty()) {
            return emptyMap()
        }

        val map = HashMap<String, OldField>()
        all.forEach { form ->
            if (form == null) return@forEach

            val groups = form.groups
            if (groups != null) {
                extractFields(groups, map)
            }
            val frames = form.frames
            if (frames != null) {
                frames.forEach { frame ->
                    val frameGroups = frame?.groups
                    if (frame != null && frameGroups != null) {
                        extractFields(frameGroups, map)
                    }
                }
            }
        }
        return map
    }

    /**
     * Walks forms the same way as the map version, but returns ids in visiting order and keeps
     * repeats.
     */
    override fun extractFieldIds(forms: Forms): List<String> {
        val all = forms.forms
        if (all.isNullOrEmpty()) {
            return emptyList()
        }

        val list = ArrayList<String>()
        all.forEach { form ->
            if (form == null) return@forEach

            val groups = form.groups
            if (groups != null) {
                extractFields(groups, list)
            }
            val frames = form.frames
            if (frames != null) {
                frames.forEach { frame ->
                    val frameGroups = frame?.groups
                    if (frame != null && frameGroups != null) {
                        extractFields(frameGroups, list)
                    }
                }
            }
        }
        return list
    }

    /**
     * Fields that are null or have no id are logged and left out instead of stopping the walk.
     */
    private fun extractFields(groups: List<Group?>, out: MutableMap<String, OldField>) {
        groups.forEach { group ->
            val fields = group?.fields
            if (group == null || fields == null) {
                return@forEach
            }
            fields.forEach { field ->
                val fieldId = field?.id
                if (field == null || fieldId == null) {
                    SLog.e("ModelExtractor", "[extractFields] field has no id: %s", field)
                    return@forEach
                }
                out[fieldId] = field
            }
        }
    }

    /**
     * This list version takes each field's id with a non-null assertion, so a field without an id
     * throws rather than being logged.
     */
    private fun extractFields(groups: List<Group?>, out: MutableList<String>) {
        groups.forEach { group ->
            val fields = group?.fields
            if (group == null || fields == null) {
                return@forEach
            }
            fields.forEach { field ->
                out.add(field.id!!)
            }
        }
    }
}
