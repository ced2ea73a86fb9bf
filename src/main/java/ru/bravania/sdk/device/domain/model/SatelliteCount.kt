/*
 * SatelliteCount and SignalLevel, each with an Empty object for no reading.
 */
package ru.bravania.sdk.device.domain.model

sealed class SatelliteCount

object SatelliteCountEmpty : SatelliteCount()

sealed class SignalLevel

object SignalLevelEmpty : SignalLevel()
