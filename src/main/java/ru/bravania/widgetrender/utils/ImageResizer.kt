/*
 * Matches the screen's dpi to a density bucket and rescales bitmaps between buckets. deviceDensity
 * recomputes and logs the bucket on every read. getRatioToClosestDensityType gives the bucket's
 * nominal dpi over the real dpi, and downscaleIn divides bitmap sizes by such a ratio.
 */
package ru.bravania.widgetrender.utils

import android.content.Context
import android.graphics.Bitmap
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.vehicles.data.ScreenDensity

class ImageResizer(context: Context) {

    /**
     * Read once at construction; later density changes are not seen.
     */
    private val density = context.resources.displayMetrics.densityDpi

    private val deviceDensity: ScreenDensity
        get() {
            // Buckets dpi by upper bound, e.g. 420 dpi is below 480 and becomes XXHDPI; 480 and
            // above map to XXXHDPI.
            return when {
                density < 160 -> ScreenDensity.MDPI
                density < 240 -> ScreenDensity.HDPI
                density < 320 -> ScreenDensity.XHDPI
                density < 480 -> ScreenDensity.XXHDPI
                else -> ScreenDensity.XXXHDPI
            }.also {
                SLog.v(TAG, "[getDeviceDensity] density: %s, screenDensity: %s", density, it)
            }
        }

    /**
     * Example: 420 dpi falls in XXHDPI, so the ratio is 480 / 420, about 1.143; exactly 480 dpi
     * lands in XXXHDPI and gives 640 / 480, about 1.333.
     */
    fun getRatioToClosestDensityType(): Float {
        val screenDensityType = deviceDensity
        return (when (screenDensityType) {
            ScreenDensity.MDPI -> 160
            ScreenDensity.HDPI -> 240
            ScreenDensity.XHDPI -> 320
            ScreenDensity.XXHDPI -> 480
            ScreenDensity.XXXHDPI -> 640
        }.toFloat() / density).also {
            SLog.v(TAG, "[getRatioToClosestDensityType] ratio: %s", it)
        }
    }

    /**
     * Scales both sides by the device bucket's scaleFactor over the source bucket's; results are
     * truncated to whole pixels with filtering on.
     */
    fun Bitmap.scaleToDeviceDensity(from: ScreenDensity): Bitmap {
        val scale = deviceDensity.scaleFactor / from.scaleFactor
        return Bitmap.createScaledBitmap(this, (width * scale).toInt(), (height * scale).toInt(), true)
    }

    /**
     * Divides each side by ratio, so a ratio above 1 shrinks; with 1.143, a 480 px side becomes
     * 419 after truncation.
     */
    fun Bitmap.downscaleIn(ratio: Float): Bitmap {
        return Bitmap.createScaledBitmap(this, (width / ratio).toInt(), (height / ratio).toInt(), true)
    }

    private companion object {
        const val TAG = "ImageResizer"
    }
}
