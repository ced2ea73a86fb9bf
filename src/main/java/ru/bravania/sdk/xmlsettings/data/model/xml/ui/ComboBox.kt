package ru.bravania.sdk.xmlsettings.data.model.xml.ui

import java.io.Serializable

class ComboBox : Serializable, HasValues {
    /**
     * The reference is fixed, but the list is mutable and is filled in place.
     */
    override val values: ArrayList<Value> = ArrayList()

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("ComboBox")
        builder.append("{values=")
        builder.append(values)
        builder.append("}")
        return builder.toString()
    }
}
