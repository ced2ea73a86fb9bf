/*
 * Models a device's full state as one immutable DeviceState subtype whose fields are fixed at
 * construction.
 */
package ru.bravania.sdk.device.domain.model

/**
 * Equality and hashCode cover every constructor field, and copy() builds a changed state.
 */
data class DeviceStateImpl(
    val mode: Mode,
    val guard: Guard,
    val doors: Value,
    val hood: Value,
    val trunk: Value,
    val brake: Value,
    val ignition: Value,
    val engine: Value,
    val handsFree: Boolean,
    val neutral: Boolean,
    val dvr: Timer,
    val hoodLocks: Map<String, Boolean>,
    val superUser: Boolean,
    val stayHome: Boolean,
    val engineLock: Boolean,
    val sensors: Sensors,
    val webastoTimer: Timer,
    val autostartTimer: Timer
): DeviceState()
