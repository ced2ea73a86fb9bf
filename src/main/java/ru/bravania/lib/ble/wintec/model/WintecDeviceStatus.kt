/*
 * The sealed base is what status responses and updates carry; the data class holds the fifteen
 * flags decoded from a status packet.
 */
package ru.bravania.lib.ble.wintec.model

sealed class WintecDeviceStatus

/**
 * Alarm and car state flags from a status packet.
 */
data class WintecDeviceStatusImpl(
    val alarm: Boolean,
    val arm: Boolean,
    val valet: Boolean,
    val hood: Boolean,
    val door: Boolean,
    val trunk: Boolean,
    val ign: Boolean,
    val hBrake: Boolean,
    val pBrake: Boolean,
    val hijack: Boolean,
    val running: Boolean,
    val sksL: Boolean,
    val sksH: Boolean,
    val tilt: Boolean,
    val rStart: Boolean
) : WintecDeviceStatus()
