package ru.bravania.app.feature.device.settings.notifications

/** Row callback of the notification list. */
interface Listener {
    fun onItemClick(position: Int, item: ItemNotification)
}
