/*
 * Persists the demo flag in private shared preferences so it survives process restarts; reads
 * return false until a value is written.
 */
package ru.bravania.app.demo

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

@Suppress("MemberVisibilityCanBePrivate")
class DemoManagerCached(
    private val context: Context
) : DemoManager {
    /**
     * Opened lazily on first read or write, so constructing this does not touch storage.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("DemoPrefs", Context.MODE_PRIVATE)
    }
    
    override fun isDemoEnabled(): Boolean {
        return prefs.getBoolean("isDemoEnabled", false)
    }
    
    override fun setDemoEnabled(value: Boolean) {
        
        // commit = true writes synchronously, blocking the caller until the value is stored.
        prefs.edit(commit = true) {
            putBoolean("isDemoEnabled", value)
        }
    }
}
