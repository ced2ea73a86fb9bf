package ru.bravania.app.inapppopup.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint

/**
 * A round spotlight whose diameter is [diameter] at full size.
 */
internal class Circle(private val diameter: Float) : Shape {

    override fun draw(canvas: Canvas, x: Float, y: Float, value: Float, paint: Paint) {
        canvas.drawCircle(x, y, diameter / 2f * value, paint)
    }
}
