/*
 * Defines the rate-prompt thresholds, a launch limit and an all-zero default Criteria, with the
 * Java class name fixed to CriteriaKt.
 */
@file:JvmName("CriteriaKt")

package ru.bravania.app.inapppopup.rate

private const val COMMANDS_LIMIT = 2
/**
 * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is past the Int range, so the L keeps the
 * product in Long.
 */
private const val LAST_RATE_PERIOD = 30L * 24 * 60 * 60 * 1000
private const val LAST_FEEDBACK_PERIOD = 60L * 24 * 60 * 60 * 1000
internal const val APP_LAUNCH_LIMIT = 10

internal val RATE_APP_CRITERIA = Criteria(
    successCommandsCount = COMMANDS_LIMIT,
    lastRateTime = LAST_RATE_PERIOD,
    lastFeedbackTime = LAST_FEEDBACK_PERIOD)

internal val defaultCriteria = Criteria(
    successCommandsCount = 0,
    lastRateTime = 0,
    lastFeedbackTime = 0)
