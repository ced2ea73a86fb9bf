package ru.bravania.app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * One slot of a PIN: an outlined circle while empty, a filled one once a character is in it. The
 * character itself is never drawn.
 */
class PinViewApp @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defValue: Int = 0,
) : View(context, attributeSet, defValue) {

    /**
     * The character in this slot, or null while empty.
     */
    var pinChar: Char? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = currentTextColor()
        strokeWidth = resources.displayMetrics.density * STROKE_DP
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f - paint.strokeWidth
        if (radius <= 0f) return
        paint.style = if (pinChar == null) Paint.Style.STROKE else Paint.Style.FILL
        canvas.drawCircle(
            paddingLeft + (width - paddingLeft - paddingRight) / 2f,
            paddingTop + (height - paddingTop - paddingBottom) / 2f,
            radius,
            paint
        )
    }

    private fun currentTextColor(): Int {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        val color = attrs.getColor(0, DEFAULT_COLOR)
        attrs.recycle()
        return color
    }

    private companion object {
        const val STROKE_DP = 1.5f
        const val DEFAULT_COLOR = 0xFF000000.toInt()
    }
}
