/*
 * Holds one shared MobileView Single per device id in a HashMap, locking the map itself on every
 * get, put and remove so callers on different threads see consistent entries.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slnet.model.device.MobileView

internal class MobileViewOngoing {

    private val ongoing = HashMap<Long, Single<MobileView>>()

    fun get(deviceId: Long): Single<MobileView>? {
        return synchronized(ongoing) { ongoing[deviceId] }
    }

    fun remove(deviceId: Long): Single<MobileView>? {
        return synchronized(ongoing) { ongoing.remove(deviceId) }
    }

    fun put(deviceId: Long, toBeCached: Single<MobileView>) {
        synchronized(ongoing) { ongoing[deviceId] = toBeCached }
    }
}
