/*
 * Immutable row model pairing an UpdateReason with a title and checked flag.
 */
package ru.bravania.app.feature.appsettings.widget

data class ItemUpdateReason(
    val id: Int,
    val title: String,
    val reason: UpdateReason,
    val checked: Boolean = false
)
