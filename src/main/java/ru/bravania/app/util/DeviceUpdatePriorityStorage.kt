package ru.bravania.app.util

/**
 * The device whose widgets are updated first on the next widget update (read by widgetsync).
 */
interface DeviceUpdatePriorityStorage {

    fun setPriorityDeviceId(deviceId: Long)
}
