/*
 * Serializable holder for a line-edit widget's two regular-expression strings, either of which may
 * be null.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

class LineEdit : java.io.Serializable {
    var editRegExp: String? = null
    var saveRegExp: String? = null

    override fun toString(): String {
        return ("LineEdit{"
                + "editRegExp='" + editRegExp + '\''
                + ", saveRegExp='" + saveRegExp + '\''
                + '}')
    }
}
