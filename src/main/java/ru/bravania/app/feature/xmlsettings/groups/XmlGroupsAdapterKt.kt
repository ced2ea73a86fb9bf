/*
 * Shared constants and helpers for the row holders: view-type codes, alpha levels for enabled and
 * disabled rows, and the builder for the user label.
 */
@file:JvmName("XmlGroupsAdapterKt")

package ru.bravania.app.feature.xmlsettings.groups

import android.content.Context
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.forms.User

internal const val TAG = "XmlGroupsAdapter"
private const val USER_SEPARATOR = " "
private const val TRANSPARENCY_DISABLED = 0.3f
private const val TRANSPARENCY_ENABLED = 1.0f

internal const val TYPE_SWITCH = 1
internal const val TYPE_COMPOUND = 2
internal const val TYPE_CHECKBOX = 3
internal const val TYPE_MULTISELECT = 4

internal fun Context.getUserString(
    users: List<User>
): String {
    val list = buildList {
        users.forEach {
            val user = when (it) {
                // Any user needs no label at all
                User.ANY -> return ""
                User.INSTALL -> getString(R.string.user_installer)
                else -> ""
            }
            add(user)
        }
    }

    return list.joinToString(separator = USER_SEPARATOR)
}

internal fun getAlpha(
    item: ItemPreferenceUI
): Float {
    return if (item.enabled) {
        TRANSPARENCY_ENABLED
    } else {
        TRANSPARENCY_DISABLED
    }
}
