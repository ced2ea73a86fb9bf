package ru.bravania.app.sharing.trunk

/**
 * Shows and removes the ongoing notification of an open trunk access link.
 */
interface TrunkLinkNotificationManager {

    fun showNotification(trunkLinkNotificationData: TrunkLinkNotificationData)

    fun cancelNotification()
}
