/*
 * Models what can start the engine by itself. Each Autostart case wraps one trigger value, and
 * Autostarts is either empty or a list of triggers with a Timer for the next autostart.
 */
package ru.bravania.sdk.device.domain.model

/**
 * A condition that starts the engine by itself.
 */
sealed class Autostart

data class AutostartByAlarms(val next: Timestamp) : Autostart()

data class AutostartByBattery(val threshold: Battery) : Autostart()

data class AutostartByTemperature(val temperature: Temperature) : Autostart()

data class AutostartByPeriod(val period: Period) : Autostart()

sealed class Autostarts

object AutostartsEmpty : Autostarts()

data class AutostartsDefined(val autostarts: List<Autostart>, val nextAutostart: Timer) : Autostarts()
