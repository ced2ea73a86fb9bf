package ru.bravania.app.util

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The bitmap made [ratio] times smaller: icons come drawn for the density bucket at or above the
 * screen's own, and the ratio is that bucket's dpi over the screen's. A ratio of 1 or less leaves
 * the bitmap as it is.
 */
fun Bitmap.downscaleIn(ratio: Float): Bitmap =
    if (ratio <= 1f) {
        this
    } else {
        Bitmap.createScaledBitmap(this, max(1, (width / ratio).roundToInt()), max(1, (height / ratio).roundToInt()), true)
    }
