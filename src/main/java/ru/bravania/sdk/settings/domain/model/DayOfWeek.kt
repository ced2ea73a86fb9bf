/*
 * Lists the days of the week with Monday first, and offers one-day steps that wrap around the week
 * in either direction.
 */
package ru.bravania.sdk.settings.domain.model

enum class DayOfWeek {

    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * Takes |days| single steps, forward when days is positive and backward when it is negative,
     * so shift(-2) on MONDAY gives SATURDAY and shift(8) on SUNDAY gives MONDAY; zero returns
     * this, and the work grows with |days|.
     */
    fun shift(days: Int): DayOfWeek {
        return if (days == 0) {this} else {
            var result = this
            (1..kotlin.math.abs(days)).forEach {
                result = if (days > 0) result.forward() else result.backward()
            }
            result
        }
    }

    fun forward(): DayOfWeek {
        return when (this) {
            MONDAY -> TUESDAY
            TUESDAY -> WEDNESDAY
            WEDNESDAY -> THURSDAY
            THURSDAY -> FRIDAY
            FRIDAY -> SATURDAY
            SATURDAY -> SUNDAY
            SUNDAY -> MONDAY
        }
    }

    fun backward(): DayOfWeek {
        return when (this) {
            MONDAY -> SUNDAY
            TUESDAY -> MONDAY
            WEDNESDAY -> TUESDAY
            THURSDAY -> WEDNESDAY
            FRIDAY -> THURSDAY
            SATURDAY -> FRIDAY
            SUNDAY -> SATURDAY
        }
    }

}
