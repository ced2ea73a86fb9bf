/*
 * Enabled and activated flags for three external devices: the DVR, the hood lock and the second
 * hood lock.
 */
package ru.gardavex.ble.sle.model

data class ExtDevicesState(
    val isDvrEnabled: Boolean,
    val isDvrActivated: Boolean,

    val isHoodLockEnabled: Boolean,
    val isHoodLockActivated: Boolean,

    val is2ndHoodLockEnabled: Boolean,
    val is2ndHoodLockActivated: Boolean
): ExtDevices()
