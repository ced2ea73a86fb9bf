/*
 * Counts app launches in a private SharedPreferences file, adding one on appLaunch and zeroing on
 * reset. appLaunchDetected is held only in memory and shows that appLaunch ran in this process.
 */
package ru.bravania.app.logincounter

import android.content.Context
import android.content.SharedPreferences

/**
 * Блок отсчета запусков приложения
 */

class AppLaunchCounterImpl(private val context: Context) : AppLaunchCounter {

    override var appLaunchDetected: Boolean = false
        private set
    private val sharedPreference: SharedPreferences by lazy {
        context.getSharedPreferences("AppLaunchCounter", Context.MODE_PRIVATE)
    }

    override val count: Int
        get() = sharedPreference.getInt("appLaunchCount", 0)


    override fun appLaunch() {
        sharedPreference.edit().apply {
            // Reads the stored count and writes it back plus one, so 3 becomes 4.
            putInt("appLaunchCount", count + 1)
            apply()
        }
        appLaunchDetected = true
    }

    /**
     * Zeroes only the stored count and leaves appLaunchDetected as it is.
     */
    override fun reset() {
        sharedPreference.edit().apply {
            putInt("appLaunchCount", 0)
            apply()
        }
    }
}
