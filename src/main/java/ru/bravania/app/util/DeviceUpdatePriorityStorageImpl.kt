package ru.bravania.app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Writes the preferences that ru.bravania.widgetsync.data.DeviceUpdatePriorityStorageImpl reads.
 */
class DeviceUpdatePriorityStorageImpl(
    private val context: Context
) : DeviceUpdatePriorityStorage {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("DeviceUpdatePriorityStorage", Context.MODE_PRIVATE)
    }

    override fun setPriorityDeviceId(deviceId: Long) {
        prefs.edit().putLong("deviceId", deviceId).apply()
    }
}
