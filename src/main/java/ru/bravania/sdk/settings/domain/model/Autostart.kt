/*
 * Models each remote-start setting as its own subtype of Autostart. Each threshold or period
 * setting comes as an Enabled and a Disabled class with the same fields: the value and its allowed
 * min and max. A disabled setting therefore still holds its value and range, and code can move
 * between the two states without losing them.
 */
package ru.bravania.sdk.settings.domain.model

/**
 * A remote start setting of a device.
 */
sealed class Autostart

/**
 * How long the engine runs after a remote start.
 */
data class AutostartDuration(val duration: EngineRunDuration) : Autostart()

/**
 * Temperature threshold and its range. Both subtypes declare these fields, so callers can read
 * them through AutostartByTemperature without checking whether it is enabled.
 */
sealed class AutostartByTemperature : Autostart() {
    abstract val temperature: Int
    abstract val min: Int
    abstract val max: Int
}

data class AutostartByTemperatureEnabled(override val temperature: Int, override val min: Int, override val max: Int) :
    AutostartByTemperature()

data class AutostartByTemperatureDisabled(override val temperature: Int, override val min: Int, override val max: Int) :
    AutostartByTemperature()

/**
 * Battery voltage threshold and its range, all as Float.
 */
sealed class AutostartByBattery : Autostart() {
    abstract val voltage: Float
    abstract val min: Float
    abstract val max: Float
}

data class AutostartByBatteryEnabled(override val voltage: Float, override val min: Float, override val max: Float) :
    AutostartByBattery()

data class AutostartByBatteryDisabled(override val voltage: Float, override val min: Float, override val max: Float) :
    AutostartByBattery()

/**
 * Hours between starts, with the allowed range for that period.
 */
sealed class AutostartPeriodically : Autostart() {
    abstract val periodInHours: Int
    abstract val min: Int
    abstract val max: Int
}

data class AutostartPeriodicallyEnabled(override val periodInHours: Int, override val min: Int, override val max: Int) :
    AutostartPeriodically()

data class AutostartPeriodicallyDisabled(override val periodInHours: Int, override val min: Int, override val max: Int) :
    AutostartPeriodically()

/**
 * Starts by alarm clocks.
 */
data class AutostartByAlarm(val alarms: List<Alarm>) : Autostart()
