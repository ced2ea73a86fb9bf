/*
 * Holds one comparison as left, operator and right strings, but match reads none of them and
 * returns true for every instance.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator

import java.io.Serializable

class If : Bool, Serializable {
    var left: String? = null
    var operator: String? = null
    var right: String? = null

    override fun toString(): String {
        return "If{left=\'$left\', operator=\'$operator\', right=\'$right\'}"
    }

    override fun match(): Boolean {
        return true
    }
}
