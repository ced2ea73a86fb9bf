package ru.bravania.app.feature.news

/** Told when the news list's pop-up item ("mark all as read") is chosen. */
interface NewsPopUpListener {
    fun onNewsPopUpItemClick()
}
