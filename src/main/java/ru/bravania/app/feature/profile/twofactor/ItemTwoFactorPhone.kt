/*
 * Row model for one phone, where checked marks the selected entry.
 */
package ru.bravania.app.feature.profile.twofactor

data class ItemTwoFactorPhone(val id: Long, val phone: String, var checked: Boolean)
