/*
 * Pairs a visibility flag with an alarm flag as an immutable value.
 */
package ru.bravania.sdk.widget.domain.model

data class ItemGuard(
    val visibility: Boolean,
    val alarm: Boolean
)
