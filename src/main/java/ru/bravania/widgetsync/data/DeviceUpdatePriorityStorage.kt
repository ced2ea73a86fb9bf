package ru.bravania.widgetsync.data

/**
 * The device whose widgets are updated first on the next update.
 */
internal interface DeviceUpdatePriorityStorage {

    fun getPriorityDeviceId(): Long?

    fun clear()
}
