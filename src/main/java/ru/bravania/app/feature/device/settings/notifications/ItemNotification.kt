/*
 * One notification row: its id, display name and checked state, compared by value.
 */
package ru.bravania.app.feature.device.settings.notifications

data class ItemNotification(
    val id: Int,
    val name: String,
    val isChecked: Boolean
)
