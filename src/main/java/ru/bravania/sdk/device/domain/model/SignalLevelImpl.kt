/*
 * Wraps a raw signal value and maps it onto a SignalStrength bucket; min and max default to 0 and
 * 32 from the enum ranges.
 */
package ru.bravania.sdk.device.domain.model

internal data class SignalLevelImpl(
    val value: Int,
    val min: Int = SignalStrength.DISABLED.range.first,
    val max: Int = SignalStrength.GREAT.range.last,
) : SignalLevel() {

    /**
     * Returns the first bucket whose range holds value; anything below 0 or above 32 falls back to
     * DISABLED, so 25 gives GOOD.
     */
    val strength: SignalStrength
        get() = when {
            value in SignalStrength.DISABLED.range -> SignalStrength.DISABLED
            value in SignalStrength.BAD.range -> SignalStrength.BAD
            value in SignalStrength.POOR.range -> SignalStrength.POOR
            value in SignalStrength.MODERATE.range -> SignalStrength.MODERATE
            value in SignalStrength.GOOD.range -> SignalStrength.GOOD
            value in SignalStrength.GREAT.range -> SignalStrength.GREAT
            else -> SignalStrength.DISABLED
        }
}
