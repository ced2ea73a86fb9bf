/*
 * Pairs a popup's availability check with its view provider and its priority.
 */
package ru.bravania.app.inapppopup.model

data class InAppPopupDescriptor(
    val availabilityManager: AvailabilityManager,
    val viewProvider: ViewProvider,
    val priority: Priority,
)
