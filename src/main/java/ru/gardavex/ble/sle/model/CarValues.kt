/*
 * Car readings as sealed types: fuel, mileage and motor hours are each either an empty object when
 * there is no value, or a data class holding it.
 */
package ru.gardavex.ble.sle.model

sealed class Fuel {
    /** Unit codes as the unit sends them. */
    enum class Units(val value: Byte) {
        PERCENT(0),
        LITERS(1),
        HERTZ(2),
        VOLTAGE(3),
        /**
         * INVALID holds -1, outside the four real unit codes 0 to 3.
         */
        INVALID(-1)
    }
}

object FuelEmpty : Fuel()

data class FuelImpl(val value: Int, val type: Fuel.Units) : Fuel()

sealed class Mileage

object MileageEmpty : Mileage()

/** Mileage in km. */
data class MileageImpl(val value: Int) : Mileage()

sealed class MotorHours

object MotorHoursEmpty : MotorHours()

data class MotorHoursImpl(val minutes: Long) : MotorHours()
