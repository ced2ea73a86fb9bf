package ru.bravania.app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import ru.bravania.lib.std.android.dpToPx

/**
 * Draws a divider of [height] px below every item but the last. The divider starts [paddingStart],
 * [startOffset] and [horizontalMargin] dp in from the list's start and ends [horizontalMargin] dp
 * before its end.
 */
open class DividerDecoration(
    context: Context,
    paddingStart: Float = 0f,
    startOffset: Float = 0f,
    horizontalMargin: Float = 0f,
    color: Int = Color.LTGRAY,
    private val height: Int = 1
) : RecyclerView.ItemDecoration() {

    private val start = context.dpToPx(paddingStart + startOffset + horizontalMargin).roundToInt()
    private val end = context.dpToPx(horizontalMargin).roundToInt()
    private val paint = Paint().apply { this.color = color }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat() + child.translationY
            c.drawRect((parent.paddingLeft + start).toFloat(), top,
                (parent.width - parent.paddingRight - end).toFloat(), top + height, paint)
        }
    }
}
