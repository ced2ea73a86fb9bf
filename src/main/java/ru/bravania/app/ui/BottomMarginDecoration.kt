package ru.bravania.app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import ru.bravania.lib.std.android.dpToPx

/**
 * Leaves [marginDp] dp below the last item, so that a floating button does not cover it.
 */
class BottomMarginDecoration(context: Context, marginDp: Int) : RecyclerView.ItemDecoration() {

    private val margin = context.dpToPx(marginDp.toFloat()).roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = margin
        }
    }
}
