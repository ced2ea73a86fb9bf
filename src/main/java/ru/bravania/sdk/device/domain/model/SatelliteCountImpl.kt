/*
 * Wraps a raw satellite count and maps it onto a SatelliteStrength bucket; min and max default to
 * 0 and Int.MAX_VALUE from the enum ranges.
 */
package ru.bravania.sdk.device.domain.model

internal data class SatelliteCountImpl(
    val value: Int,
    val min: Int = SatelliteStrength.DISABLED.range.first,
    val max: Int = SatelliteStrength.GREAT.range.last,
) : SatelliteCount() {

    /**
     * Tests buckets in enum order and returns the first whose range holds value; negatives fall to
     * DISABLED, so 7 gives GOOD.
     */
    val strength: SatelliteStrength
        get() = when {
            value in SatelliteStrength.DISABLED.range -> SatelliteStrength.DISABLED
            value in SatelliteStrength.BAD.range -> SatelliteStrength.BAD
            value in SatelliteStrength.POOR.range -> SatelliteStrength.POOR
            value in SatelliteStrength.GOOD.range -> SatelliteStrength.GOOD
            value in SatelliteStrength.GREAT.range -> SatelliteStrength.GREAT
            else -> SatelliteStrength.DISABLED
        }
}
