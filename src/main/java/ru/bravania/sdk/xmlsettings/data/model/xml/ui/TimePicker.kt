/*
 * Serializable time-picker settings: flags choosing which time units to show, all false by
 * default, and optional maxValue and maxCount limits.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

class TimePicker : java.io.Serializable {
    var showDays = false
    var showHours = false
    var showMinutes = false
    var showSeconds = false
    var showMilliseconds = false
    /**
     * Both limits stay null unless assigned, and toString then prints them as 'null'.
     */
    var maxValue: Int? = null
    var maxCount: Int? = null

    override fun toString(): String {
        return ("TimePicker{"
                + "showDays='" + showDays + '\''
                + ", showHours='" + showHours + '\''
                + ", showMinutes='" + showMinutes + '\''
                + ", showSeconds='" + showSeconds + '\''
                + ", showMilliseconds='" + showMilliseconds + '\''
                + ", maxValue='" + maxValue + '\''
                + ", maxCount='" + maxCount + '\''
                + '}')
    }
}
