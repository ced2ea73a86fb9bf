/*
 * Lists device function names as enum constants; with no SerializedName annotations, Gson matches
 * each constant by its exact name.
 */
package ru.bravania.lib.slnet.model.device

/**
 * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every constant
 * after it.
 */
enum class Function {
    GSM,
    GSM_CONTROL,
    STATE,
    CONTROLS,
    CONTROLS_RESTRICTED,
    ADV_CONTROLS,
    ADV_GUARD,
    ADV_STATE,
    EVENTS,
    INFO,
    MON_CFG,
    POSITION,
    PUSH,
    R_START_CFG,
    SHOCK_CFG,
    WEBASTO_CFG,
    TRACKING,
    H_FREE,
    BLE,
    OFFLESS_HIJACK,
    SCORING,
    BLE_GEN5,
    OBD_PARAMS,
    BLE_2,
    ENG_SENSOR,
    INT_SENSOR,
    XML_CFG,
    ICON_HERE,
    R_START_BATTERY,
    WAKEUPS,
    PROLONG_RSTART,
    PROLONG_WEBASTO,
    SUPER_USER,
    REED,
    TRUNK,
    PARKING_PAY,
    MOTORHOURS_RESET
}
