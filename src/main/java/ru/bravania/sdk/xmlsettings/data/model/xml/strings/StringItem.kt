/*
 * Serializable key/value string pair; equals and hashCode come from the data class, while toString
 * prints both values, showing a null one as null.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.strings

import java.io.Serializable

data class StringItem(
    var key: String?,
    var value: String?
) : Serializable {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("StringItem")
        builder.append("{key=\'")
        builder.append(key)
        builder.append("\', value=\'")
        builder.append(value)
        builder.append("\'}")
        return builder.toString()
    }
}
