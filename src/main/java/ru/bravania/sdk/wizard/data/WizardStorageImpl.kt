/*
 * Keeps wizard strings in private SharedPreferences. set writes synchronously via commit and
 * returns its success, and get returns an empty string for missing keys.
 */
package ru.bravania.sdk.wizard.data

import android.content.Context

internal class WizardStorageImpl(private val context: Context): WizardStorage {

    override fun set(key: String, value: String): Boolean =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .commit()

    override fun get(key: String): String
        = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "") ?: ""
}

private const val PREF_NAME = "pref_wizard"
