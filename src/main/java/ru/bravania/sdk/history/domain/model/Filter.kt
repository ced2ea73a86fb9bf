/*
 * History category switches; a default-constructed Filter has all five enabled.
 */
package ru.bravania.sdk.history.domain.model

data class Filter(
    val armEvent: Boolean = true,
    val alertEvent: Boolean = true,
    val subsystemsEvent: Boolean = true,
    val commonEvent: Boolean = true,
    val sensorsEvent: Boolean = true
)
