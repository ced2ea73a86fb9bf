package ru.gardavex.ble.sle.state

import ru.gardavex.ble.sle.model.SleSerial
import ru.gardavex.ble.sle.model.SleStatus
import ru.gardavex.ble.sle.model.SleVin
import ru.gardavex.ble.sle.model.SleVinEmpty

/**
 * State of [ru.gardavex.ble.sle.SleManager]. Idle has no unit; every other state is
 * [SleStateActive] and names the unit's address, so stop() applies to it.
 */
sealed class SleState

object SleStateIdle : SleState() {
    override fun toString() = "SleStateIdle"
}

sealed class SleStateActive : SleState() {
    abstract val address: String
}

/** Connecting, or waiting to connect again. */
data class SleStateSearch(override val address: String) : SleStateActive()

/**
 * Connected. [statuses] holds the latest status of each kind; [serial] is null until it has been
 * read.
 */
data class SleStateReady(
    override val address: String,
    val serial: SleSerial? = null,
    val statuses: List<SleStatus> = emptyList(),
    val vin: SleVin = SleVinEmpty
) : SleStateActive()

/** Waiting for Bluetooth or location, as [reason] says. */
data class SleStateOnHold(override val address: String, val reason: OnHoldReason) : SleStateActive()

/** The unit is not bonded; connecting resumes once it is. */
data class SleStateUnpaired(override val address: String) : SleStateActive()
