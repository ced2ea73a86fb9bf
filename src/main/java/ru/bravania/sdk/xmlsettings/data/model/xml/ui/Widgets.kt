/*
 * Models of widget elements of the forms XML: combo and multi-select boxes offering value lists
 * through HasValues, a slider with bounds, step and texts for ranges, and a frame holding groups.
 * The lists are val and start empty, so parsers fill them in place and they are never null. Scalar
 * settings are nullable and stay null when the XML leaves them out.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

import java.io.Serializable

/**
 * A widget that offers a list of values.
 */
interface HasValues {
    val values: ArrayList<Value>
}

class SmartComboBox : Serializable, HasValues {
    override val values: ArrayList<Value> = ArrayList()

    override fun toString(): String = "SmartComboBox{values=$values}"
}

/**
 * Open so DayOfWeek can reuse it; toString prints the runtime class, so a DayOfWeek shows as
 * DayOfWeek{values=...}.
 */
open class MultiSelectBox : Serializable, HasValues {
    override val values: ArrayList<Value> = ArrayList()

    override fun toString(): String = "${javaClass.simpleName}{values=$values}"
}

/**
 * A multi select box of week days.
 */
class DayOfWeek : MultiSelectBox()

class SmartSlider : Serializable {
    var minValue: Int? = null
    var maxValue: Int? = null
    var step: Int? = null
    var multiValue: Float? = null
    val customDescriptions: ArrayList<CustomDescription> = ArrayList()

    override fun toString(): String =
        "SmartSlider{minValue=$minValue, maxValue=$maxValue, step=$step, multiValue=$multiValue, " +
            "customDescriptions=$customDescriptions}"
}

/**
 * A text shown instead of the slider values from startRange to endRange.
 */
class CustomDescription : Serializable {
    var text: String? = null
    var startRange: Int? = null
    var endRange: Int? = null

    override fun toString(): String = "CustomDescription{text='$text', startRange=$startRange, endRange=$endRange}"
}

class Frame : Serializable {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var target: String? = null
    var device: String? = null
    var user: String? = null
    var groups: ArrayList<Group> = ArrayList()

    override fun toString(): String =
        "Frame{id='$id', name='$name', type='$type', target='$target', device='$device', user='$user', groups=$groups}"
}
