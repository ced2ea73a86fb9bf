/*
 * Serializable record of one polarity entry, with nullable id, current and directions strings;
 * WireChannel keeps a list of these.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

class Polarity : java.io.Serializable {
    var id: String? = null
    var current: String? = null
    var directions: String? = null

    override fun toString(): String {
        return ("Polarity{"
                + "id='" + id + '\''
                + ", current='" + current + '\''
                + ", directions='" + directions + '\''
                + '}')
    }
}
