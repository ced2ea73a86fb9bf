/*
 * A battery reading that is either BatteryEmpty or a BatteryValue, given as a whole-number percent
 * or as a float voltage.
 */
package ru.bravania.sdk.device.domain.model

sealed class Battery

object BatteryEmpty : Battery()

data class BatteryImpl(val value: BatteryValue) : Battery()

sealed class BatteryValue

data class BatteryValuePercent(val value: Int) : BatteryValue()

data class BatteryValueVolt(val value: Float) : BatteryValue()
