package ru.bravania.app.shortcut

/**
 * Publishes the app's dynamic launcher shortcuts.
 */
interface ShortcutManager {

    /** Replaces the dynamic shortcuts with these, ranked in list order. */
    fun setShortcuts(shortcuts: List<ItemShortcut>)

    /** Removes every dynamic shortcut and disables its pinned copies. */
    fun removeAllShortcuts()
}
