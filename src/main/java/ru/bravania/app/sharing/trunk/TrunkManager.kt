package ru.bravania.app.sharing.trunk

import io.reactivex.Completable

/**
 * Schedules the periodic check of a device's trunk access link (TrunkLinkWorker).
 */
interface TrunkManager {

    fun enqueuePeriodicWork(deviceId: Long): Completable
}
