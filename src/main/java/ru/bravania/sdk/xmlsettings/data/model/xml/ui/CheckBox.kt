/*
 * Serializable checkbox description whose values list holds Value entries, On and Off among them;
 * findOn and findOff scan it in order and return the first matching entry, or null when none
 * exists.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

import java.io.Serializable
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox.Off
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox.On

class CheckBox : Serializable, HasValues {
    /**
     * The list reference is fixed, so callers fill it in place after construction.
     */
    override val values: ArrayList<Value> = ArrayList()

    fun findOn(): On? {
        for (value in values) {
            if (value is On) {
                return value
            }
        }

        return null
    }

    fun findOff(): Off? {
        for (value in values) {
            if (value is Off) {
                return value
            }
        }

        return null
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("CheckBox")
        builder.append("{values=")
        builder.append(values)
        builder.append("}")
        return builder.toString()
    }
}
