/*
 * Describes one checkbox row of a preference group: the data that CheckboxViewHolder.bind requires
 * and draws.
 */
package ru.bravania.app.feature.xmlsettings.groups

import ru.bravania.app.feature.xmlsettings.forms.User

/**
 * Each property overrides its ItemPreferenceUI counterpart and is also passed to that constructor
 * unchanged.
 */
data class CheckboxItem(
    override val id: String,
    override val title: String,
    override val summary: String,
    override val modified: Boolean,
    override val users: List<User>,
    override val enabled: Boolean,
    override val visible: Boolean,
) : ItemPreferenceUI(
    id = id,
    title = title,
    summary = summary,
    modified = modified,
    users = users,
    enabled = enabled,
    visible = visible,
)
