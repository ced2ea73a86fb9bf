/*
 * Tags each concrete wizard Node class in stored JSON. Constants are matched by exact name through
 * valueOf, so renaming one breaks reading strings written before the rename.
 */
package ru.bravania.sdk.wizard.data

enum class Type {

    END,

    INTRO,

    TYPE,

    SIGMOD_ADD_TYPE,
    SIGMOD_REQUEST_PIN,
    SIGMOD_INPUT,

    HERE_TERMS,
    HERE_INPUT,
    HERE_DONE,

    BEACON_TYPE,
    BEACON_TERMS,
    BEACON_INFO,
    BEACON_PHONE,
    BEACON_PASS,
    BEACON_MONITORING,
    BEACON_REQUEST_IMEI,
    BEACON_INPUT,

    BEACON_M13_TERMS,
    BEACON_M13_PHONE,
    BEACON_M13_REQUEST_IMEI,
    BEACON_M13_INPUT,

    TRANSFER_INPUT,

    BLE_TERMS,
    BLE_DEVICES,

    ADD_DEVICE_BY_CODE
}
