package ru.bravania.sdk.xmlsettings.data.model.xml.ui

object ValueHelper {

    /**
     * @param value String
     * @return Int if the value parses as one, otherwise the String
     */
    fun tryIntValue(value: String): Any {
        // "42" gives Int 42; "4.2", " 42" and values beyond Int range like "99999999999" stay
        // String.
        return try {
            value.toInt()
        } catch (e: NumberFormatException) {
            value
        }
    }

    /**
     * @param value Any
     * @return String, or null for a null value
     */
    fun toString(value: Any?): String? {
        // A String is returned as the same instance, and null stays null.
        return if (value is String) value else value?.toString()
    }
}
