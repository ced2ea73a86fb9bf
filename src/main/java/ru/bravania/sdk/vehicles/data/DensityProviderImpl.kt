package ru.bravania.sdk.vehicles.data

import android.content.Context

import ru.bravania.lib.log.SLog

/**
 * Maps the device's densityDpi to a ScreenDensity bucket and gives the scale from the actual dpi
 * to that bucket's upper bound.
 */
internal class DensityProviderImpl(context: Context) : DensityProvider {

    private val density: Int = context.resources.displayMetrics.densityDpi

    /**
     * Negative values fall back to MDPI; 480 and above map to XXXHDPI.
     */
    override fun getDensity(): ScreenDensity =
            when (density) {
                in 0..159 -> ScreenDensity.MDPI
                in 160..239 -> ScreenDensity.HDPI
                in 240..319 -> ScreenDensity.XHDPI
                in 320..479 -> ScreenDensity.XXHDPI
                in 480..Int.MAX_VALUE -> ScreenDensity.XXXHDPI
                else -> ScreenDensity.MDPI
            }.let { screenDensity ->
                SLog.v("DensityProvider", "[getDensity] density: %s, screenDensity: %s", density, screenDensity)
                screenDensity
            }

    override fun getRatioToClosestDensityType(): Float {
        // Ratio is the bucket's upper bound over the real dpi. For example, 200 dpi is HDPI, so
        // 240 / 200 = 1.2. Above 639 dpi XXXHDPI gives 640 / density, at most 1.
        val ratio = when (getDensity()) {
            ScreenDensity.MDPI -> 160f / density
            ScreenDensity.HDPI -> 240f / density
            ScreenDensity.XHDPI -> 320f / density
            ScreenDensity.XXHDPI -> 480f / density
            ScreenDensity.XXXHDPI -> 640f / density
        }
        SLog.v("DensityProvider", "[getRatioToClosestDensityType] ratio: %s", ratio)
        return ratio
    }
}
