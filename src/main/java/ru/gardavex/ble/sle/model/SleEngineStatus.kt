/*
 * Engine and Webasto snapshot delivered as one SleStatus subtype.
 */
package ru.gardavex.ble.sle.model

/**
 * rpm and the two timers are Shorts, the other readings single bytes.
 */
data class SleEngineStatus(
    val engineState: Byte,
    val webastoState: Byte,
    val tempEng: Byte,
    val rpm: Short,
    val autostartTimer: Short,
    val autostartReason: Byte,
    val webastoTimer: Short,
    val isWebastoSupported: Boolean,
    val timestamp: Long,
) : SleStatus()
