/*
 * Splits signal values 0 to 32 into six contiguous, non-overlapping strength buckets.
 */
package ru.bravania.sdk.device.domain.model

enum class SignalStrength(val range: IntRange) {
    DISABLED(0..9),
    BAD(10..14),
    POOR(15..19),
    MODERATE(20..23),
    GOOD(24..27),
    GREAT(28..32),
}
