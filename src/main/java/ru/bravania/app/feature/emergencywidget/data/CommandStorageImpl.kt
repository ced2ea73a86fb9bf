/*
 * Stores a widget's CommandList in a private SharedPreferences file, with every key prefixed by
 * the caller's id so that several lists can sit side by side. Each item is flattened into indexed
 * keys, and a count key tells loadCommandList how many indices to read back. clear removes only
 * the device fields and the count, which is enough to make a later load return an empty list.
 */
package ru.bravania.app.feature.emergencywidget.data

import android.content.Context
import android.content.SharedPreferences
import ru.bravania.app.feature.emergencywidget.domain.CommandStorage
import ru.bravania.app.feature.emergencywidget.model.CommandItem
import ru.bravania.app.feature.emergencywidget.model.CommandList
import ru.bravania.lib.log.SLog

class CommandStorageImpl(private val context: Context) : CommandStorage {

    /**
     * Lazy, so the preferences file is opened on first use rather than at construction.
     */
    private val sharedPreference: SharedPreferences by lazy { context.getSharedPreferences(
            SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE) }

    override fun loadCommandList(id: String): CommandList {
        val items = ArrayList<CommandItem>()
        with(sharedPreference) {
            // An unknown id gives deviceId -1, an empty name and size 0, so the result is an empty
            // list.
            val deviceId = getLong("$id$DEVICE_ID", -1)
            val deviceName = getString("$id$DEVICE_NAME", "") ?: ""
            val size = getInt("$id$COMMAND_SIZE", 0)
            for (i in 0 until size) {
                val key = getString("$id$COMMAND_KEY$i", "") ?: ""
                val phone = getString("$id$COMMAND_PHONE$i", "") ?: ""
                val value = getString("$id$COMMAND_VALUE$i", "") ?: ""
                // An entry whose type string is missing or unrecognised is dropped, so the list
                // can be shorter than the stored size.
                val type = when (getString("$id$COMMAND_TYPE$i", "")) {
                    TYPE_CALL -> CommandItem.Type.CALL
                    TYPE_SMS -> CommandItem.Type.SMS
                    else -> null
                }
                type?.let { items.add(CommandItem(key, phone, value, it)) }
            }
            SLog.v(TAG, "[loadCommandList] id = %s commands = %s", id, items)
            return CommandList(deviceId, deviceName, ArrayList(items))
        }
    }

    override fun saveCommandList(id:String, list: CommandList) {
        SLog.v(TAG, "[saveCommandList] id = %s commands = %s", id, list)
        with(sharedPreference.edit()) {
            putLong("$id$DEVICE_ID", list.deviceId)
            putString("$id$DEVICE_NAME", list.deviceName)
            // Saving a shorter list leaves higher-index entries from an earlier save in place;
            // load ignores them because it stops at this count.
            putInt("$id$COMMAND_SIZE", list.list.size)
            list.list.forEachIndexed { index, item ->
                putString("$id$COMMAND_KEY$index", item.name)
                putString("$id$COMMAND_PHONE$index", item.phone)
                putString("$id$COMMAND_VALUE$index", item.value)
                putString("$id$COMMAND_TYPE$index", when (item.type) {
                    CommandItem.Type.CALL -> TYPE_CALL
                    CommandItem.Type.SMS -> TYPE_SMS
                })
            }
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a load straight after sees the new list.
            apply()
        }
    }

    override fun clear(id: String) {
        SLog.v(TAG, "[clear] id = %s", id)
        with(sharedPreference.edit()) {
            remove("$id$DEVICE_ID")
            remove("$id$DEVICE_NAME")
            // Item keys stay behind, but with the count gone a load reads zero entries, and the
            // next save overwrites them index by index.
            remove("$id$COMMAND_SIZE")
            apply()
        }
    }

    companion object {
        private const val TAG = "CommandStorage"
        private const val SHARED_PREFERENCE_NAME = "commandList"
        private const val DEVICE_ID = "deviceId"
        private const val DEVICE_NAME = "deviceName"
        private const val COMMAND_SIZE = "commandSize"
        private const val COMMAND_KEY = "commandKey"
        private const val COMMAND_PHONE = "commandPhone"
        private const val COMMAND_VALUE = "commandValue"
        private const val COMMAND_TYPE = "commandType"
        /**
         * These markers are what is persisted for the type; changing either makes load drop items
         * saved under the old value.
         */
        private const val TYPE_CALL = "CommandViaCall"
        private const val TYPE_SMS = "CommandViaSms"
    }
}
