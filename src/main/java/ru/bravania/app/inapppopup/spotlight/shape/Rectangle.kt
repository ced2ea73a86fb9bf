package ru.bravania.app.inapppopup.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * [Rectangle] представление прямоугольной [Spotlight] области с настраиваемой
 * величиной скругления углов.
 *
 * @property width вещественное значение, ширина прямоугольной области POP-UP окна;
 * @property height вещественное значение, высота прямоугольной области POP-UP окна;
 * @property cornerRadius вещественное значение радиуса скругления углов прямоугольной области
 * POP-UP окна;
 */
internal class Rectangle : Shape {
    private val width: Float
    private val height: Float
    private val cornerRadius: Float

    @Suppress("KDocMissingDocumentation")
    constructor(width: Float, height: Float, cornerRadius: Float = 20f) {
        this.width = width
        this.height = height
        this.cornerRadius = cornerRadius
    }

    override fun draw(canvas: Canvas, x: Float, y: Float, value: Float, paint: Paint) {
        // The rectangle is scaled around the centre (x, y). At value 1 it is full size, and at 0
        // it shrinks to a point. For example, width 100 at value 0.5 spans 50. The corner radius
        // is not scaled.
        val scaledWidth = (width / 2f) * value
        val scaledHeight = (height / 2f) * value
        val rect = RectF(x - scaledWidth, y - scaledHeight, x + scaledWidth, y + scaledHeight)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
