package ru.bravania.app.inapppopup.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint

/**
 * The see-through figure cut around a spotlight target.
 */
interface Shape {
    /**
     * Draws the figure centred on (x, y), scaled by value (0 = a point, 1 = full size).
     */
    fun draw(canvas: Canvas, x: Float, y: Float, value: Float, paint: Paint)
}
