/*
 * Binds one popup row: it shows the string and reports any click to the listener without saying
 * which item was clicked.
 */
package ru.bravania.app.feature.news

import ru.bravania.app.feature.news.databinding.ItemPopupBinding

class PopUpMenuHolder(
    private val binding: ItemPopupBinding,
    private val listener: NewsPopUpListener
) {

    fun bind(item: String) {
        with(binding) {
            tvPopup.text = item
            root.setOnClickListener {
                listener.onNewsPopUpItemClick()
            }
        }
    }
}
