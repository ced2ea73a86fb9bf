/*
 * Lists the Ability values known to the XML settings parser, each constant carrying the exact
 * string it matches in the XML, such as "1sim" for ONE_SIM or "rfext" for RF_EXT. Those strings
 * differ from the constant names, so lookups must compare value rather than name.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.utils

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Ability

enum class AbilityImpl(override val value: String): Ability {
    GSM(value = "gsm"),
    BLE(value = "ble"),
    IO(value = "io"),
    RF(value = "rf"),
    CAN(value = "can"),
    LTE(value = "lte"),
    ONE_SIM(value = "1sim"),
    TWO_SIM(value = "2sim"),
    R6_1(value = "r6_1"),
    R6_2(value = "r6_2"),
    R6_3(value = "r6_3"),
    R6_4(value = "r6_4"),
    R6_5(value = "r6_5"),
    R6ECO_1(value = "r6eco_1"),
    R6ECO_2(value = "r6eco_2"),
    R6ECO_3(value = "r6eco_3"),
    R6ECO_4(value = "r6eco_4"),
    R6ECO_5(value = "r6eco_5"),
    R7_1(value = "r7_1"),
    R7_2(value = "r7_2"),
    R7_3(value = "r7_3"),
    R7_4(value = "r7_4"),
    R7_5(value = "r7_5"),
    RF_EXT(value = "rfext"),
    NGAZER(value = "ngazer"),
}
