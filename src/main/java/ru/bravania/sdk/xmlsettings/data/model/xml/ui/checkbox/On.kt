/*
 * Same shape as the Off class: a Value whose only own member is a toString labelled On, with
 * quoted name and storedValue.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Value

class On : Value() {

    override fun toString(): String {
        return "On{" +
                "name='" + name + '\''.toString() +
                ", storedValue='" + storedValue + '\''.toString() +
                '}'.toString()
    }
}
