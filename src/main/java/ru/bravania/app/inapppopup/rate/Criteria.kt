/*
 * Value holder for a command count and two time values, compared field by field.
 */
package ru.bravania.app.inapppopup.rate

data class Criteria(
    val successCommandsCount: Int,
    val lastRateTime: Long,
    val lastFeedbackTime: Long)
