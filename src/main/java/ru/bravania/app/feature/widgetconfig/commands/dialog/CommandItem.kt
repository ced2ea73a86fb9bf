/*
 * One command row: a selected flag, a name, and the key sent on selection.
 */
package ru.bravania.app.feature.widgetconfig.commands.dialog

data class CommandItem(
    val selected: Boolean,
    val name: String,
    val key: String
)
