/*
 * Adds to Value only a toString that prints the inherited name and storedValue, each in single
 * quotes, after the label Off.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Value

class Off : Value() {

    override fun toString(): String {
        return "Off{" +
                "name='" + name + '\''.toString() +
                ", storedValue='" + storedValue + '\''.toString() +
                '}'.toString()
    }
}
