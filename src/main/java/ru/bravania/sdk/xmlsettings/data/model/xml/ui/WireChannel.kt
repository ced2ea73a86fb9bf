/*
 * Serializable description of a wire channel widget: its wire, input and output ids, colors and
 * directions, default direction, inversion and polarity, the list of allowed polarities, and the
 * ids of the fields its settings map to. Every scalar property is a nullable string with no
 * validation or parsing here, and polarities starts as an empty list.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

class WireChannel : java.io.Serializable {
    var wireID: String? = null
    var inID: String? = null
    var outID: String? = null
    var fl: String? = null
    var colors: String? = null
    var directions: String? = null
    var defaultDirection: String? = null
    var defaultInversion: String? = null
    var defaultPolarity: String? = null
    /**
     * Starts empty rather than null, so callers can iterate it without a null check; toString
     * prints it last, after all string properties.
     */
    var polarities: List<Polarity> = ArrayList()
    /**
     * The six FieldID properties only hold identifiers as strings; nothing in this class resolves
     * them or checks that they exist.
     */
    var outValueFieldID: String? = null
    var wireIDFieldID: String? = null
    var directionFieldID: String? = null
    var polarityFieldID: String? = null
    var inversionFieldID: String? = null
    var flexFieldID: String? = null

    override fun toString(): String {
        return ("WireChannel{"
                + "wireID='" + wireID + '\''
                + ", inID='" + inID + '\''
                + ", outID='" + outID + '\''
                + ", fl='" + fl + '\''
                + ", colors='" + colors + '\''
                + ", directions='" + directions + '\''
                + ", defaultDirection='" + defaultDirection + '\''
                + ", defaultInversion='" + defaultInversion + '\''
                + ", defaultPolarity='" + defaultPolarity + '\''
                + ", outValueFieldID='" + outValueFieldID + '\''
                + ", wireIDFieldID='" + wireIDFieldID + '\''
                + ", directionFieldID='" + directionFieldID + '\''
                + ", polarityFieldID='" + polarityFieldID + '\''
                + ", inversionFieldID='" + inversionFieldID + '\''
                + ", flexFieldID='" + flexFieldID + '\''
                + ", polarities=" + polarities
                + '}')
    }
}
