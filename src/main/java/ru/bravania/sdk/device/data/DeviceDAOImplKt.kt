/*
 * Converts the tri-state Shared to a Boolean for storage, throwing IllegalStateException on
 * UNDEFINED.
 */
@file:JvmName("DeviceDAOImplKt")

package ru.bravania.sdk.device.data

import ru.bravania.sdk.device.domain.model.Shared

private const val TAG = "DeviceDAO"

private const val MIN_POSITION = 0

private fun Shared.getAsBoolean(): Boolean = when (this) {
    Shared.TRUE -> true
    Shared.FALSE -> false
    Shared.UNDEFINED -> error("[DeviceDAO.asBoolean] UNDEFINED is not supported at database")
}
