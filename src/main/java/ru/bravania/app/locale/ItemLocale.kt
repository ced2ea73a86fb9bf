/*
 * Immutable state of one locale row, where checked defaults to false.
 */
package ru.bravania.app.locale

data class ItemLocale(
    val id: Int,
    val titleRes: Int,
    val lang: String,
    val checked: Boolean = false
)
