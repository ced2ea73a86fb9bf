/*
 * Sealed DeviceState and Sensors, each with an Empty object standing for no data.
 */
package ru.bravania.sdk.device.domain.model

sealed class DeviceState

object DeviceStateEmpty : DeviceState()

sealed class Sensors

object SensorsEmpty : Sensors()
