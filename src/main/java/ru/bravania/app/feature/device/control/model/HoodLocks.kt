/*
 * Holds two boolean flags, first and second, as one immutable value.
 */
package ru.bravania.app.feature.device.control.model

data class HoodLocks(
        val first: Boolean,
        val second: Boolean
)
