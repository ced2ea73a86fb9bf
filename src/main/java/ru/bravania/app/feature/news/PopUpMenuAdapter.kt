/*
 * Supplies the rows of a popup menu from a list of strings. Each getView call inflates a fresh
 * item_popup binding and wraps it in a PopUpMenuHolder that fills in the text and click listener.
 * It then returns the binding's root view.
 */
package ru.bravania.app.feature.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import ru.bravania.app.feature.news.databinding.ItemPopupBinding

class PopUpMenuAdapter(
    private val items: ArrayList<String> = arrayListOf(),
    private val listener: NewsPopUpListener
) : BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    /**
     * An index outside 0 until items.size throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): String {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0L
    }

    /**
     * convertView is ignored, so each call inflates a new row instead of reusing one.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: ItemPopupBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            R.layout.item_popup,
            parent,
            false
        )
        val holder = PopUpMenuHolder(binding, listener)
        with (holder) {
            bind(getItem(position))
        }
        menuItemWidth = binding.root.measuredWidth
        return binding.root
    }

    private var menuItemWidth = 0

}
