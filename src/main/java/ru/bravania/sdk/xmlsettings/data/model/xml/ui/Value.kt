/*
 * Open, serializable pair of a name and an integer storedValue, both null until assigned, which
 * subclasses may extend.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

open class Value : java.io.Serializable {
    var name: String? = null
    var storedValue: Int? = null

    override fun toString(): String {
        return ("Value{"
                + "name='" + name + '\''
                + ", storedValue='" + storedValue + '\''
                + '}')
    }
}
