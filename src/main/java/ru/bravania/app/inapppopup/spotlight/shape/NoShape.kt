package ru.bravania.app.inapppopup.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint

/**
 * [NoShape] используемый сингл (синглтон) фигуры, которая ничего не отрисовывает.
 * При ней прозрачная [Spotlight] область отсутствует.
 */
internal object NoShape : Shape {
    /**
     * Draws nothing, so no hole is cut and everything stays dimmed.
     */
    override fun draw(canvas: Canvas, x: Float, y: Float, value: Float, paint: Paint) { }
}
