/*
 * Declares the text formatting for readings such as mileage, speed, volume, temperature, voltage,
 * percentages, time, balance and power. An extension picks the speed format from the unit type.
 */
package ru.bravania.app.feature.device.control

import ru.bravania.app.feature.device.common.UnitType

interface ObdNameProvider {
  val mileageKm: String

  val mileageMl: String

  fun formatMileageKm(value: Int): String

  fun formatMileageMl(value: Int): String

  fun formatSpeedMph(speed: Int): String

  fun formatSpeedKmh(speed: Int): String

  fun formatLiters(value: Int): String

  fun formatTemp(value: Int): String

  fun formatVoltage(value: String): String

  fun formatPercent(value: Int): String

  fun formatPercent(value: String): String

  fun formatHours(minutes: Int): String

  fun formatBalance(value: Int, currency: String): String

  fun formatKilowatts(kilowatts: Int): String
}

/**
 * The when is exhaustive over KM and ML, so a new UnitType will not compile until it gets a branch
 * here.
 */
fun ObdNameProvider.formatSpeed(speed: Int, unitType: UnitType): String = when (unitType) {
    UnitType.KM -> formatSpeedKmh(speed)
    UnitType.ML -> formatSpeedMph(speed)
}
