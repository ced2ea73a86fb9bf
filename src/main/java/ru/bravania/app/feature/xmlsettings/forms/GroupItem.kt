/*
 * Row data for a settings group: id, title, modified flag, users.
 */
package ru.bravania.app.feature.xmlsettings.forms

data class GroupItem (
    val id: String,
    val title: String,
    val modified: Boolean,
    val users: List<User>
) : ItemSettingsUI()
