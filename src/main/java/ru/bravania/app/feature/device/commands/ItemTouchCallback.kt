package ru.bravania.app.feature.device.commands

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.lib.log.SLog

private const val TAG = "ItemTouchCallback"

/**
 * Drag to reorder the commands while the list is in edit mode: a command dragged over another
 * swaps places with it, and the new order is reported when the drag ends. Commands with a fixed
 * position neither move nor are moved over. There is no swipe.
 */
class ItemTouchCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val adapter = recyclerView.adapter as? CommandAdapter
        val draggable = adapter?.isInEditMode() == true && (viewHolder as? CommandViewHolder)?.isDraggable() == true
        return makeMovementFlags(if (draggable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? CommandAdapter ?: return false
        if ((target as? CommandViewHolder)?.isDraggable() != true) return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        SLog.d(TAG, "[onMove] %s -> %s", from, to)
        adapter.onItemMove(from, to)
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (recyclerView.adapter as? CommandAdapter)?.onItemMoved()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false
}
