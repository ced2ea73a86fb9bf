/*
 * A DeviceState subtype that carries only the sos flag and is compared by value.
 */
package ru.bravania.sdk.device.domain.model

data class DeviceStateTracker(
    val sos: Boolean
): DeviceState()
