package ru.bravania.app.feature.device.history

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue

import ru.bravania.app.feature.device.R
import ru.bravania.lib.std.android.dpToPx
import ru.bravania.lib.std.android.getThemeColor

/**
 * A one-line label on a filled band: the day header that DateDecoration draws over the history
 * list. Its height is fixed by the text size and padding, not by the text, so every header
 * reserves the same space.
 */
internal class TextDrawable(context: Context) : Drawable() {

    private val padding = context.dpToPx(8f)

    private val backgroundPaint = Paint().apply {
        color = context.getThemeColor(R.attr.historyDateBg)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getThemeColor(R.attr.historyDateTextColor)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
    }

    private var text: String = ""

    fun setText(text: String) {
        this.text = text
        invalidateSelf()
    }

    override fun getIntrinsicHeight(): Int {
        val metrics = textPaint.fontMetrics
        return (metrics.descent - metrics.ascent + 2 * padding).toInt()
    }

    override fun draw(canvas: Canvas) {
        val area = bounds
        canvas.drawRect(area, backgroundPaint)
        // The text is centred vertically in the band and starts one padding in from the left.
        val metrics = textPaint.fontMetrics
        val baseline = area.exactCenterY() - (metrics.ascent + metrics.descent) / 2
        canvas.drawText(text, area.left + padding, baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
