package ru.bravania.app.feature.device.commands

/**
 * Keeps the engine run time the user picked last; null when none was picked yet.
 */
interface EngineStartMinutesStorage {
    fun setMinutes(minutes: Int)
    fun getMinutes(): Int?
}
