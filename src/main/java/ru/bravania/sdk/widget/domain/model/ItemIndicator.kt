/*
 * Pairs a visibility flag with a critical flag; equality compares both fields.
 */
package ru.bravania.sdk.widget.domain.model

data class ItemIndicator(
    val visibility: Boolean,
    val critical: Boolean
)
