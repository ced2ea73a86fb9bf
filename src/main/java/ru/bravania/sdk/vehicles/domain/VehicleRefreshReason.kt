/*
 * Enumerates the three reasons a vehicle refresh can be requested.
 */
package ru.bravania.sdk.vehicles.domain

internal enum class VehicleRefreshReason {
    SUBSCRIBED,
    SESSION_STARTED,
    CONFIG_CHANGED
}
