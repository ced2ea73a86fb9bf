/*
 * Value type grouping three boolean flags: connect, open and move.
 */
package ru.bravania.sdk.device.domain.model

data class ReedState(
    val connect: Boolean,
    val open: Boolean,
    val move: Boolean,
)
