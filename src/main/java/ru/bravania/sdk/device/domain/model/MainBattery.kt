/*
 * Traction battery state: empty, or a whole-number value in percent or in watts, together with a
 * flag telling whether it is charging.
 */
package ru.bravania.sdk.device.domain.model

/**
 * Traction battery of an electric car.
 */
sealed class MainBattery

object MainBatteryEmpty : MainBattery()

data class MainBatteryImpl(val value: MainBatteryValue, val isCharging: Boolean) : MainBattery()

sealed class MainBatteryValue

data class MainBatteryValuePercent(val value: Int) : MainBatteryValue()

data class MainBatteryValueWatt(val value: Int) : MainBatteryValue()
