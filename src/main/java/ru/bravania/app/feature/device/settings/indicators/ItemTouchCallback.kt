/*
 * Runs long-press dragging of the visible indicators through ItemTouchHelper. The helper calls
 * onMove each time the dragged tile passes over a target. The pair of positions is forwarded to
 * the adapter, and true lets the helper go on with the drag.
 */
package ru.bravania.app.feature.device.settings.indicators

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.lib.log.SLog

private const val TAG = "ItemTouchCallback"

/**
 * Drag to reorder the visible indicators: a tile dragged over another swaps places with it through
 * VisibleTelemetryAdapter.onItemMove. There is no swipe.
 */
class ItemTouchCallback : ItemTouchHelper.Callback() {

    /**
     * Drag is allowed in all four directions, so tiles can move across rows as well as columns.
     * Swipe flags are 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        )

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returns false if the RecyclerView holds a different adapter, or if either holder has no
        // adapter position, for example during a pending update. In those cases nothing moves and
        // the drag stays where it is.
        val adapter = recyclerView.adapter as? VisibleTelemetryAdapter ?: return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        SLog.d(TAG, "[onMove] %s -> %s", from, to)
        adapter.onItemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false
}
