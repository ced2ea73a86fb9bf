/*
 * Draws a bold text heading in an empty band above a single adapter item. getItemOffsets reserves
 * the band's height from the text metrics and margins. onDraw writes the text into that band for
 * the first attached child at position. Text, paint and metrics are fixed at construction, with
 * sizes converted from dp.
 */
package ru.bravania.app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import kotlin.math.roundToInt

import ru.bravania.app.R
import ru.bravania.lib.std.android.dpToPx
import ru.bravania.lib.std.android.getThemeColor

class TitleDecoration(context: Context, text: String, private val position: Int,
                      private val textColor: Int = context.getThemeColor(R.attr.commandsTitleColor),
                      textAllCaps: Boolean = true,
                      textSize: Float = 14f, marginStart: Float = 16f, marginTop: Float = 16f, marginBottom: Float = 8f)
  : RecyclerView.ItemDecoration() {

  private val text: String =
    when {
      // Uppercased with the device's default locale, so casing follows that language's rules.
      textAllCaps -> text.uppercase(Locale.getDefault())
      else -> text
    }

  private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = textColor
    this.textSize = context.dpToPx(textSize)
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
  }

  private val marginStart: Float = context.dpToPx(marginStart)
  private val marginTop: Float = context.dpToPx(marginTop)
  private val marginBottom: Float = context.dpToPx(marginBottom)

  private val fontMetrics: Paint.FontMetrics = paint.fontMetrics
  private val debugPaint: Paint = Paint().apply { color = Color.RED }

  private val intrinsicHeight: Float = fontMetrics.descent - fontMetrics.ascent
  private val intrinsicHeightInt: Int = paint.fontMetricsInt.run { descent - ascent }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)

      if (parent.getChildAdapterPosition(child) == position) {

        val params = child?.layoutParams as RecyclerView.LayoutParams
        val lineY = (child.top - params.topMargin)
        // The baseline is set so the text's descent ends marginBottom above the child's top margin
        // edge; lineY 200, descent 4 and marginBottom 16px give y 180.
        val y = lineY - fontMetrics.descent - marginBottom

        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
          // Right-to-left text ends marginStart inside the child's right edge; left-to-right text
          // starts marginStart from the list's left edge, not the child's.
          c.drawText(text, 0, text.length, child.right - marginStart - paint.measureText(text), y, paint)
        } else {
          c.drawText(text, 0, text.length, marginStart, y, paint)
        }

        break
      }
    }
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (parent.getChildAdapterPosition(view) == position) {
      // Band height is marginTop plus whole-pixel text height plus marginBottom; at density 2,
      // with text 38px tall, that is 32 + 38 + 16 = 86.
      outRect.set(0, (marginTop + intrinsicHeightInt + marginBottom).roundToInt(), 0, 0)
    } else {
      super.getItemOffsets(outRect, view, parent, state)
    }
  }
}
