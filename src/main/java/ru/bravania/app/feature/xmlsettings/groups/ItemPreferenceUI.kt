/*
 * Shared row data for settings list items; mapItems returns one of its subclasses, each a separate
 * row kind.
 */
package ru.bravania.app.feature.xmlsettings.groups

import ru.bravania.app.feature.xmlsettings.forms.User

sealed class ItemPreferenceUI(
    open val id: String,
    open val title: String,
    open val summary: String,
    open val modified: Boolean,
    open val users: List<User>,
    open val enabled: Boolean,
    open val visible: Boolean,
)
