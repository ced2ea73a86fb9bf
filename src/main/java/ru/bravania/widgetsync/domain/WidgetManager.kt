/*
 * Entry point for refreshing widgets by device id or by app widget ids; the action constants
 * record whether the OS, the app or the user started the sync.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.Completable

interface WidgetManager {

    companion object {
        const val ACTION_SYNC_FROM_OS = "ru.bravania.widgetsync.SYNC_FROM_OS"
        const val ACTION_SYNC_FROM_APP = "ru.bravania.widgetsync.SYNC_FROM_APP"
        const val ACTION_SYNC_FROM_USER = "ru.bravania.widgetsync.SYNC_FROM_USER"

        const val NO_DELAY = 0L
    }

    fun update(deviceId: Long, syncAction: String): Completable

    fun update(appWidgetIds: IntArray, syncAction: String): Completable

}
