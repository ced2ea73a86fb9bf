package ru.bravania.app.feature.device.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Turns a view into a bitmap that a map can show as a marker or symbol image.
 */
object SymbolGenerator {

    /**
     * The view must already be measured: it is laid out at its measured size and drawn once.
     */
    fun generate(view: View): Bitmap {
        val width = view.measuredWidth
        val height = view.measuredHeight
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
