package ru.bravania.sdk.xmlsettings.data.context

import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type

/**
 * Gives the value type of a field.
 */
interface HasType {

    fun getType(fieldId: String): Type<*>?
}
