/*
 * Persists a per-command timestamp in private shared preferences, keyed by the CmdId's string
 * form; each put commits synchronously and returns whether the write succeeded.
 */
package ru.bravania.sdk.cmd.data

import android.content.Context

internal class CmdStorageImpl(private val context: Context) : CmdStorage {

    private val prefs by lazy { context.getSharedPreferences("cmd_storage", Context.MODE_PRIVATE) }

    override fun getTimestamp(cmdId: CmdId, defaultValue: Long) =
        prefs.getLong(cmdId.toString(), defaultValue)

    override fun putTimestamp(cmdId: CmdId, value: Long) =
        prefs.edit()
            .putLong(cmdId.toString(), value)
            .commit()
}
