/*
 * Carries a visibility flag plus two independent boolean flags, first and second.
 */
package ru.bravania.sdk.widget.domain.model

data class ItemHoodLocks(
    val visibility: Boolean,
    val first: Boolean,
    val second: Boolean
)
