/*
 * Sealed base for shortcut entries, so icon selection can switch exhaustively.
 */
package ru.bravania.app.shortcut

sealed class ItemShortcut {
    abstract val key: String
    abstract val name: String
    abstract val destination: Any
}
