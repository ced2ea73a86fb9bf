/*
 * Row model for multi-select fields; it adds no fields of its own, and its type alone marks the
 * row kind that MultiSelectViewHolder checks.
 */
package ru.bravania.app.feature.xmlsettings.groups

import ru.bravania.app.feature.xmlsettings.forms.User

data class MultiSelectItem(
    override val id: String,
    override val title: String,
    override val summary: String,
    override val modified: Boolean,
    override val users: List<User>,
    override val enabled: Boolean,
    override val visible: Boolean
) : ItemPreferenceUI(id, title, summary, modified, users, enabled, visible)
