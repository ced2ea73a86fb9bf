/*
 * Holds one widget description in which any of eight widget kinds may be set. toString prints only
 * the non-null kinds, and get returns the first set kind by a fixed priority.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

class Widget : java.io.Serializable {
    var wireChannel: WireChannel? = null
    var comboBox: ComboBox? = null
    var smartComboBox: SmartComboBox? = null
    var checkBox: CheckBox? = null
    var multiSelectBox: MultiSelectBox? = null
    var smartSlider: SmartSlider? = null
    var lineEdit: LineEdit? = null
    var timePicker: TimePicker? = null

    override fun toString(): String {
        val buffer = StringBuilder()
        buffer.append("Widget{")
        // Each present kind is prefixed with a comma, so output begins "Widget{, " when anything
        // is set and is "Widget{}" when nothing is.
        if (wireChannel != null) buffer.append(", wireChannel=").append(wireChannel)
        if (comboBox != null) buffer.append(", comboBox=").append(comboBox)
        if (smartComboBox != null) buffer.append(", smartComboBox=").append(smartComboBox)
        if (checkBox != null) buffer.append(", checkBox=").append(checkBox)
        if (multiSelectBox != null) buffer.append(", multiSelectBox=").append(multiSelectBox)
        if (smartSlider != null) buffer.append(", smartSlider=").append(smartSlider)
        if (lineEdit != null) buffer.append(", lineEdit=").append(lineEdit)
        if (timePicker != null) buffer.append(", timePicker=").append(timePicker)
        buffer.append('}')
        return buffer.toString()
    }

    /**
     * Priority differs from field order: wireChannel, lineEdit, checkBox, smartSlider, comboBox,
     * smartComboBox, multiSelectBox, then timePicker; returns null when all are null.
     */
    fun get(): Any? {
        return wireChannel ?: lineEdit ?: checkBox ?: smartSlider ?: comboBox
        ?: smartComboBox ?: multiSelectBox ?: timePicker
    }
}
