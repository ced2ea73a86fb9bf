/*
 * Pairs a visibility flag with an integer timer; no range is enforced.
 */
package ru.bravania.sdk.widget.domain.model

data class ItemTimer(
    val visibility: Boolean,
    val timer: Int
)
