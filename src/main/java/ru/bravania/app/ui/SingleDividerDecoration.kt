/*
 * Draws one solid-colour bar after the single adapter item at position. The bar goes below that
 * item in vertical lists and to its right otherwise. getItemOffsets reserves thickness pixels
 * there, and onDraw paints the bar into that gap, so both must keep using the same thickness and
 * side. Sizes given in dp are converted to whole pixels once, at construction.
 */
package ru.bravania.app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.VERTICAL

import kotlin.math.roundToInt

import ru.bravania.lib.std.android.dpToPx

open class SingleDividerDecoration @JvmOverloads constructor(context: Context, private val orientation: Int = VERTICAL,
                                   startMargin: Float = 0f, thickness: Float = 24f,
                                   color: Int = Color.RED, private val position: Int)
  : RecyclerView.ItemDecoration() {

  private val divider: Drawable by lazy { ColorDrawable(color) }
  private val startMargin: Int = context.dpToPx(startMargin).roundToInt()
  /**
   * Converted from dp and rounded; at density 2 the default 24dp becomes 48px.
   */
  private val thickness: Int = context.dpToPx(thickness).roundToInt()
  /**
   * Read from the context at construction, not from the list, so a later direction change does not
   * move the margin side.
   */
  private val isRTL: Boolean = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

  override fun onDraw(c: Canvas, parent: RecyclerView) = when (orientation) {
    VERTICAL -> drawVertical(c, parent)
    else -> drawHorizontal(c, parent)
  }

  private fun drawVertical(c: Canvas, parent: RecyclerView) {
    val left = getLeft(parent)
    val right = getRight(parent)

    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      // Only attached children are scanned, so nothing is drawn while the item is scrolled off
      // screen.
      if (parent.getChildAdapterPosition(child) == position) drawVerticalItem(c, child, i, left, right)
    }
  }

  private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
    val top = parent.paddingTop
    val bottom: Int = parent.height - parent.paddingBottom

    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (parent.getChildAdapterPosition(child) == position) drawHorizontalItem(c, child, i, top, bottom)
    }
  }

  @Suppress("UNUSED_PARAMETER")
  private fun drawVerticalItem(c: Canvas, child: View, index: Int, left: Int, right: Int) {
    val params = child.layoutParams as RecyclerView.LayoutParams
    // The bar starts just past the child's bottom margin; with bottom 300, margin 0 and thickness
    // 48 it spans 300 to 348, the gap that getItemOffsets reserved.
    val top = child.bottom + params.bottomMargin
    val bottom = top + thickness

    divider.setBounds(left, top, right, bottom)
    divider.draw(c)
  }

  @Suppress("UNUSED_PARAMETER")
  private fun drawHorizontalItem(c: Canvas, child: View, index: Int, top: Int, bottom: Int) {
    val params = child.layoutParams as RecyclerView.LayoutParams
    val left = child.right + params.rightMargin
    val right = left + thickness

    divider.setBounds(left, top, right, bottom)
    divider.draw(c)
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
    when {
      parent.getChildAdapterPosition(view) == position -> when (orientation) {
        VERTICAL -> outRect.set(0, 0, 0, thickness)
        else -> outRect.set(0, 0, thickness, 0)
      }
      else -> Unit
    }

  /**
   * startMargin insets the start edge, which is the left in left-to-right layouts and the right in
   * right-to-left ones.
   */
  private fun getLeft(parent: RecyclerView) =
    if (isRTL) parent.paddingLeft else parent.paddingLeft + startMargin

  private fun getRight(parent: RecyclerView) =
    if (isRTL) parent.width - parent.paddingRight - startMargin else parent.width - parent.paddingRight
}
