/*
 * No-op ShortcutManager: both calls ignore their input and do nothing.
 */
package ru.bravania.app.shortcut

object ShortcutManagerDummy : ShortcutManager {

    override fun setShortcuts(shortcuts: List<ItemShortcut>) = Unit

    override fun removeAllShortcuts() = Unit

}
