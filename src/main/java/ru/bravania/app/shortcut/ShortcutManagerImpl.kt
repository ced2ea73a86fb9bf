/*
 * Publishes shortcut entries as Android dynamic shortcuts through ShortcutManagerCompat.
 * setShortcuts clears the existing ones, builds one ShortcutInfoCompat per entry with its list
 * position as rank, and installs the whole list. removeAllShortcuts also disables the ids it
 * removed.
 */
package ru.bravania.app.shortcut

import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import ru.bravania.app.R
import ru.bravania.lib.log.SLog

private const val TAG = "ShortcutManager"

class ShortcutManagerImpl(private val context: Context) : ShortcutManager {

    /**
     * Any failure while clearing, building or installing is logged and swallowed, so callers get
     * no error signal.
     */
    override fun setShortcuts(shortcuts: List<ItemShortcut>) {
        try {
            removeAllShortcuts()

            val infoList = shortcuts.mapIndexed { i, shortcut -> buildShortcutInfo(i, shortcut) }
            ShortcutManagerCompat.setDynamicShortcuts(context, infoList)
        } catch (th: Throwable) {
            SLog.e(TAG, "[setShortcuts] failed: %s", th)
        }
    }

    override fun removeAllShortcuts() {
        // Ids are read before removal, because the dynamic list is empty afterwards; disabling
        // them with the error text covers copies the user pinned.
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        ShortcutManagerCompat.disableShortcuts(context,
                shortcuts.map { it.id },
                context.resources.getString(R.string.shortcut_cmd_error)
        )
    }

    private fun buildShortcutInfo(position: Int, item: ItemShortcut): ShortcutInfoCompat {
        val shortcut = ShortcutInfoCompat.Builder(context, item.key).apply {
            // Only an Intent destination becomes the launch intent; any other value is ignored.
            item.destination.let { if (it is Intent) setIntent(it) }
            setShortLabel(item.name)
            setLongLabel(item.name)
            setRank(position)
        }
        val iconCompat = when (item) {
            is ItemShortcutResourceUri -> IconCompat.createWithAdaptiveBitmapContentUri(item.iconUri)
            is ItemShortcutResourceBitmap -> IconCompat.createWithAdaptiveBitmap(item.bitmap)
        }
        shortcut.setIcon(iconCompat)
        return shortcut.build()
    }

}
