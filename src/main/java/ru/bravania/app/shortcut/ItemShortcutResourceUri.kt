/*
 * Shortcut entry whose icon is loaded from a content URI string.
 */
package ru.bravania.app.shortcut

data class ItemShortcutResourceUri(
        override val name: String,
        override val key: String,
        val iconUri: String = "",
        override val destination: Any
) : ItemShortcut()
