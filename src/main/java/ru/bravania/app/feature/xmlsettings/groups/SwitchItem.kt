/*
 * Immutable UI model for a switch preference row. It carries the shared fields passed up to
 * ItemPreferenceUI, plus selected, which SwitchViewHolder binds to the switch's checked state.
 */
package ru.bravania.app.feature.xmlsettings.groups

import ru.bravania.app.feature.xmlsettings.forms.User

data class SwitchItem(
    override val id: String,
    override val title: String,
    override val summary: String,
    override val modified: Boolean,
    override val users: List<User>,
    override val enabled: Boolean,
    override val visible: Boolean,
    val selected: Boolean,
) : ItemPreferenceUI(
    id = id,
    title = title,
    summary = summary,
    modified = modified,
    users = users,
    enabled = enabled,
    visible = visible,
)
