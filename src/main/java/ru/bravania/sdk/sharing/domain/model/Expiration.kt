/*
 * Fixed expiration periods, each held as milliseconds in longValue, so ONE_HOUR is 3,600,000 and
 * ONE_DAY is 86,400,000.
 */
package ru.bravania.sdk.sharing.domain.model

enum class Expiration(val longValue: Long) {
    ONE_HOUR(3_600_000L),
    TWO_HOURS(7_200_000L),
    FOUR_HOURS(14_400_000L),
    EIGHT_HOURS(28_800_000L),
    ONE_DAY(86_400_000L),
    ONE_WEEK(604_800_000L)
}
