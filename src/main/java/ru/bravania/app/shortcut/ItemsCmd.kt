/*
 * Command list for one device; commandsEnabled is false when controls are restricted.
 */
package ru.bravania.app.shortcut

data class ItemsCmd(val items: List<ItemCmd> = emptyList(), val commandsEnabled: Boolean)
