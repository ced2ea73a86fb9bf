package ru.bravania.app.feature.device.history

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.utils.DateUtil

/**
 * Draws a day header above every item whose date differs from the previous item's. getItemOffsets
 * reserves that same height, so headers never cover rows.
 */
internal class DateDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

	/**
	 * One drawable is shared by all headers. Its text is replaced before each draw.
	 */
	private var drawable: TextDrawable = TextDrawable(context).apply { setText("") }

	override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		if (parent.adapter !is HistoryAdapter) return
		val dateAdapter = (parent.adapter as HistoryAdapter)
		// left and right ends of the visible part of the screen
		val left = parent.paddingLeft
		val right = parent.width - parent.paddingRight

		val childCount = parent.childCount
		for (i in 0 until childCount) {
			// visible child view
			val child = parent.getChildAt(i)

			// current item and the item before it in the adapter
			val curPos = parent.getChildAdapterPosition(child)
			val movieCur = dateAdapter.getItem(curPos)
			// A detached child (NO_POSITION) looks up -1 for both items and gets no header.
			// Position 0 looks up -1 as its predecessor, so the first item always gets one.
			val movieLag = dateAdapter.getItem(if (curPos != RecyclerView.NO_POSITION) curPos - 1 else RecyclerView.NO_POSITION)
			if (child != null && isNewDate(movieCur, movieLag)) {
				// date header text for the current item
				val text = if (movieCur != null) {
					DateUtils.formatDateTime(
						context,
						movieCur.date.time,
						DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY
					)
				} else {
					""
				}
				drawable.setText(text)

				val childParams = child.layoutParams as RecyclerView.LayoutParams

				// the date header is drawn right above the child
				val top = child.top - childParams.topMargin
				// bottom is above top here. The bounds fill the gap of intrinsicHeight reserved
				// over the child by getItemOffsets.
				val bottom = top - drawable.intrinsicHeight

				drawable.setBounds(left, bottom, right, top)

				// draw on Canvas
				drawable.draw(c)
			}
		}
	}

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		super.getItemOffsets(outRect, view, parent, state)
		if (parent.adapter !is HistoryAdapter) {
			super.getItemOffsets(outRect, view, parent, state)
			return
		}
		// current item and the item before it in the adapter
		val dateAdapter = (parent.adapter as HistoryAdapter)
		val pos = parent.getChildAdapterPosition(view)
		val cur = dateAdapter.getItem(pos)
		val lag = dateAdapter.getItem(if (pos != RecyclerView.NO_POSITION) pos - 1 else RecyclerView.NO_POSITION)

		// a new day starts here: reserve space above the child for the date header
		if (isNewDate(cur, lag)) {
			// Only the top offset is set. It must equal the header height drawn in onDrawOver, or
			// headers overlap rows or leave blank space.
			outRect.set(0, drawable.intrinsicHeight, 0, 0)
		}
	}

	/**
	 * Does [curItem] start a new day compared to [prevItem]?
	 *
	 * @param curItem current item
	 * @param prevItem previous item
	 */
	private fun isNewDate(curItem: ItemHistory?, prevItem: ItemHistory?): Boolean {
		val cur = curItem?.date
		val lag = prevItem?.date
		// An item without a date never starts a day. A dated item with no dated predecessor always
		// does.
		if (cur != null) {
			return lag == null || !DateUtil.isSameDay(cur, lag)
		}
		return false
	}
}
