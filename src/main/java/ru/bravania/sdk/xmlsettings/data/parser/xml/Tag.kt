/*
 * Names the XML element tags that the pull parsers switch on. They reach from the forms, strings
 * and widgets roots down to UI controls, dependency logic (if, then, else, and, or, not) and
 * per-field link tags. The root loops compare parser.name with these values and skip every other
 * tag.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml

internal object Tag {
    const val TOOLTIP = "tooltip"
    const val CUSTOM_DESCRIPTION = "customDescription"
    const val FORMS = "forms"
    const val FORM = "form"
    const val GROUP = "group"
    const val FIELD = "field"
    const val FIELD_ID = "fieldID"
    const val NUMBER = "number"
    const val OFF = "off"
    const val ON = "on"
    const val ACTION = "action"
    const val ASSERTION = "assertion"
    const val TRIGGER = "trigger"
    const val STRING_ITEM = "stringItem"

    const val SMART_COMBO_BOX = "smartComboBox"
    const val COMBO_BOX = "comboBox"
    const val MULTI_SELECT_BOX = "multiSelectBox"
    const val TIME_PICKER = "timePicker"
    const val SMART_SLIDER = "smartSlider"
    const val CHECK_BOX = "checkBox"
    const val GRAY_TOOLTIP = "grayTooltip"
    const val LINE_EDIT = "lineEdit"
    const val FRAME = "frame"

    const val WIDGET = "widget"
    const val WIDGET_ITEM = "widgetItem"
    const val WIDGETS = "widgets"

    const val VALUE = "value"
    const val THEN = "then"
    const val DEFAULT_VALUE = "defaultValue"

    const val POLARITIES = "polarities"
    const val POLARITY = "polarity"
    const val DIRECTION_FIELD_ID = "directionFieldID"
    const val INVERSION_FIELD_ID = "inversionFieldID"
    const val POLARITY_FIELD_ID = "polarityFieldID"

    const val WIRE_CHANNEL = "wireChannel"
    const val WIRE_ID_FIELD_ID = "wireIDFieldID"

    const val FLEX_FIELD_ID = "flexFieldID"
    const val OUT_VALUE_FIELD_ID = "outValueFieldID"

    /**
     * The matched element name is spelled "dependences". XML must use that spelling for
     * XmlFormsParserImpl to route the element to its dependencies reader.
     */
    const val DEPENDENCIES = "dependences"
    const val DEPENDENCE = "dependence"
    const val CONDITION = "condition"

    const val OR = "or"
    const val AND = "and"
    const val NOT = "not"
    const val IF = "if"
    const val DO = "do"
    const val ELSE = "else"

    const val DAY_OF_WEEK = "dayOfWeek"
    const val STRINGS = "strings"
}
