package ru.bravania.app.feature.profile.contacts

import android.view.MenuItem

/**
 * Hears the action picked from a contact row's menu.
 */
interface Listener {
    fun onItemClick(position: Int, menuItem: MenuItem, itemContact: ItemContact)
}
