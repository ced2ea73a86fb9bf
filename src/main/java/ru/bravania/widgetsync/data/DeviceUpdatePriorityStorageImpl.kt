/*
 * Reads a priority device id from a private SharedPreferences file that is opened lazily on first
 * access, and can wipe that file.
 */
package ru.bravania.widgetsync.data

import android.content.Context
import android.content.SharedPreferences

internal class DeviceUpdatePriorityStorageImpl(
    private val context: Context
) : DeviceUpdatePriorityStorage {
    private val prefs: SharedPreferences by lazy {
    context.getSharedPreferences("DeviceUpdatePriorityStorage",
        Context.MODE_PRIVATE)
    }

    override fun getPriorityDeviceId(): Long? {
        // -1 serves as the absent marker, so a missing key and a stored -1 both yield null.
        return prefs.getLong("deviceId", -1).takeIf {
            it != -1L
        }
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }
}
