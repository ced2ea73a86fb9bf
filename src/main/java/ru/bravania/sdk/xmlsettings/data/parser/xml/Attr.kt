/*
 * Holds the attribute names read from settings XML, plus the fixed values those attributes are
 * compared with, so every reader and filter uses one spelling of each string. The constants come
 * in two kinds: attribute names such as KEY, MODE, ABILITY or TARGET, and the values an attribute
 * may carry, grouped by prefix (USER_*, MODE_*, ABILITY_*, TARGET_*).
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml

internal object Attr {
    const val KEY = "key"
    const val ID = "id"
    const val NAME = "name"
    const val DEVICE = "device"
    const val DEVICE_ID = "deviceID"
    const val WIRE_ID = "wireID"
    const val IN_ID = "inID"
    const val OUT_ID = "outID"

    const val METHOD = "method"

    const val MIN_VERSION = "minVersion"
    const val SETTINGS_VERSION = "settingsVersion"
    const val PARSER_VERSION = "parserVersion"

    const val LEFT = "left"
    const val RIGHT = "right"
    const val TEXT = "text"

    /**
     * USER is an attribute name, and USER_ANY reuses the same string as a value. An attribute
     * value of "user" therefore sits beside the authenticated and install values as the any-user
     * choice.
     */
    const val USER = "user"
    const val USER_ANY = USER
    const val USER_AUTHENTICATED = "authenticated"
    const val USER_INSTALL = "install"

    const val FL = "fl"

    const val MODE = "mode"

    /**
     * Values of the mode attribute, written in upper case exactly as they are matched.
     */
    const val MODE_BELKACAR = "BELKACAR"
    const val MODE_PSA = "PSA"
    const val MODE_ARKAN = "ARKAN"

    const val MODE_SCAR = "SCAR"
    const val MODE_EXPERT = "EXPERT"
    const val MODE_GAZER = "GAZER"
    const val MODE_KLAB = "KLAB"
    const val MODE_RIGHTECH = "RIGHTECH"
    const val MODE_XLAB = "XLAB"

    const val SHOW_DAYS = "showDays"
    const val SHOW_HOURS = "showHours"
    const val SHOW_MINUTES = "showMinutes"
    const val SHOW_SECONDS = "showSeconds"
    const val SHOW_MILLISECONDS = "showMilliseconds"

    /**
     * Values of the ability attribute. The r7, r6 and r6eco series each have five numbered
     * entries, followed by interface, SIM and radio abilities.
     */
    const val ABILITY = "ability"
    const val ABILITY_R7_1 = "r7_1"
    const val ABILITY_R7_2 = "r7_2"
    const val ABILITY_R7_3 = "r7_3"
    const val ABILITY_R7_4 = "r7_4"
    const val ABILITY_R7_5 = "r7_5"
    const val ABILITY_R6_1 = "r6_1"
    const val ABILITY_R6_2 = "r6_2"
    const val ABILITY_R6_3 = "r6_3"
    const val ABILITY_R6_4 = "r6_4"
    const val ABILITY_R6_5 = "r6_5"
    const val ABILITY_R6ECO_1 = "r6eco_1"
    const val ABILITY_R6ECO_2 = "r6eco_2"
    const val ABILITY_R6ECO_3 = "r6eco_3"
    const val ABILITY_R6ECO_4 = "r6eco_4"
    const val ABILITY_R6ECO_5 = "r6eco_5"

    const val ABILITY_IO = "io"
    const val ABILITY_CAN = "can"
    const val ABILITY_BLE = "ble"
    const val ABILITY_GSM = "gsm"
    const val ABILITY_LTE = "lte"
    const val ABILITY_1SIM = "1sim"
    const val ABILITY_2SIM = "2sim"

    const val ABILITY_RF = "rf"
    const val ABILITY_RF_EXT = "rfext"
    const val ABILITY_NGAZER = "ngazer"

    const val TYPE = "type"

    const val OPERATOR = "operator"

    const val TARGET = "target"
    const val TARGET_MBI = "mbi"

    const val MIN_VALUE = "minValue"
    const val MAX_VALUE = "maxValue"

    const val START_RANGE = "startRange"
    const val END_RANGE = "endRange"

    const val DEFAULT_INVERSION = "defaultInversion"
    const val DEFAULT_DIRECTION = "defaultDirection"
    const val DEFAULT_POLARITY = "defaultPolarity"

    const val STEP = "step"
    const val MAX_COUNT = "maxCount"

    const val MULTI_VALUE = "multiValue"

    const val COLORS = "colors"
    const val CURRENT = "current"

    const val STORED_VALUE = "storedValue"
    const val DIRECTIONS = "directions"
    const val UNAVAILABLE = "unavailable"

    const val SAVE_REG_EXP = "saveRegExp"
    const val EDIT_REG_EXP = "editRegExp"
}
