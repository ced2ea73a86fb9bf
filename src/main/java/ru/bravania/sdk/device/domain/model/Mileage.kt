/*
 * Mileage, motor hours counted in minutes, and distance to empty, each either absent or an Int
 * with the Timestamp of its reading. The absent distance is named DistanceToEmptyBlank rather than
 * Empty.
 */
package ru.bravania.sdk.device.domain.model

sealed class Mileage

object MileageEmpty : Mileage()

data class MileageImpl(val mileage: Int, val timestamp: Timestamp) : Mileage()

sealed class MotorHours

object MotorHoursEmpty : MotorHours()

data class MotorHoursImpl(val minutes: Int, val timestamp: Timestamp) : MotorHours()

sealed class DistanceToEmpty

object DistanceToEmptyBlank : DistanceToEmpty()

data class DistanceToEmptyImpl(val value: Int, val timestamp: Timestamp) : DistanceToEmpty()
