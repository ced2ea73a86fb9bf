/*
 * Persists the two update-popup last-shown timestamps in a private SharedPreferences file, so they
 * survive process restarts.
 */
package ru.bravania.app.inapppopup.appupdate

import android.content.Context

class AppUpdateStorageImpl(private val context: Context) : AppUpdateStorage {

    /**
     * Lazy, so the preferences file is opened on first property access rather than at
     * construction.
     */
    private val prefs by lazy {
        context.getSharedPreferences("AppUpdateStorage", Context.MODE_PRIVATE)
    }

    /**
     * A missing key reads as 0, which makes a never-shown popup look overdue; apply writes
     * asynchronously.
     */
    override var lastShownUpdateAvailableTime: Long
        get() = prefs.getLong(LAST_UPDATE_AVAILABLE_NOTIFICATION, 0)
        set(value) {
            prefs.edit()
                .putLong(LAST_UPDATE_AVAILABLE_NOTIFICATION, value)
                .apply()
        }

    override var lastShownReadyToInstallTime: Long
        get() = prefs.getLong(LAST_READY_TO_INSTALL_NOTIFICATION, 0)
        set(value) {
            prefs.edit()
                .putLong(LAST_READY_TO_INSTALL_NOTIFICATION, value)
                .apply()
        }

    companion object {

        const val LAST_UPDATE_AVAILABLE_NOTIFICATION = "lastUpdateAvailableNotification"
        const val LAST_READY_TO_INSTALL_NOTIFICATION = "lastReadyToInstallNotification"
    }
}
