package ru.bravania.app.feature.news

import android.content.Context
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.widget.ListPopupWindow

/**
 * The news list's toolbar menu as a pop-up list anchored at the menu item.
 */
private const val POPUP_WIDTH_DP = 200

class NewsMenuPopUp(context: Context, adapter: ListAdapter, anchor: View?) : ListPopupWindow(context) {
    init {
        setAdapter(adapter)
        anchorView = anchor
        isModal = true
        width = (POPUP_WIDTH_DP * context.resources.displayMetrics.density).toInt()
    }
}
