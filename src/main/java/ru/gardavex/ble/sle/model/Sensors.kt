package ru.gardavex.ble.sle.model

/**
 * @property isShockLow Shock low event
 * @property isShockHigh Shock high event
 * @property isTilt Tilt event
 * @property isMove Move event
 * @property isAux1 Events AUX1
 * @property isAux2 Events AUX2
 * @property isCap Vehicle Run/Strt event
 */
data class Sensors(
    val isShockLow: Boolean,
    val isShockHigh: Boolean,
    val isTilt: Boolean,
    val isMove: Boolean,
    val isAux1: Boolean,
    val isAux2: Boolean,
    val isCap: Boolean,
)
