package ru.bravania.sdk.device.domain.model

sealed class Timer

object TimerEmpty : Timer()

/**
 * The timer runs, but its remaining time is not known yet.
 */
object TimerPending : Timer()

data class TimerImpl(val seconds: Int) : Timer()

sealed class Period

object PeriodEmpty : Period()

data class PeriodImpl(val value: Int) : Period()
