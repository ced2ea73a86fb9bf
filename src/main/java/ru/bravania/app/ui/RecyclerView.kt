/*
 * Adds a scroll listener that hides each given floating action button while the list scrolls down
 * and shows it again on scroll up.
 */
package ru.bravania.app.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

fun RecyclerView.handleFabVisibilityWhenScrolling(vararg fab: FloatingActionButton) {
  addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      fab.forEach {
        when {
          dy > 0 && it.isVisible -> it.hide()
          // A dy of zero leaves the buttons as they are.
          dy < 0 && it.isVisible.not() -> it.show()
        }
      }
    }
  })
}
