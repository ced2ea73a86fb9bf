/*
 * Four time span choices: week, month, year and period.
 */
package ru.bravania.app.feature.device.rank.history.model

enum class Time {
    WEEK, MONTH, YEAR, PERIOD
}
