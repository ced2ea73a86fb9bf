/*
 * Immutable checkbox row model carrying its list position, title, and modified and selected flags.
 */
package ru.bravania.app.feature.xmlsettings.multiselect

data class CheckboxItem(
    override val position: Int,
    override val title: String,
    override val modified: Boolean,
    override val selected: Boolean
) : ItemFieldUI(position, title, modified, selected)
