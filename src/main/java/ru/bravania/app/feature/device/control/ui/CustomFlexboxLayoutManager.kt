package ru.bravania.app.feature.device.control.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Lays the tiles out in rows (HORIZONTAL) or columns that wrap onto the next line when full.
 */
class CustomFlexboxLayoutManager(context: Context, orientation: Int) : FlexboxLayoutManager(
    context,
    if (orientation == RecyclerView.HORIZONTAL) FlexDirection.ROW else FlexDirection.COLUMN,
    FlexWrap.WRAP
) {
    /** Items laid out under another manager keep its params; flexbox needs its own. */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams = LayoutParams(lp)
}
