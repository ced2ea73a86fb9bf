/*
 * Mutable holder for one seen device; isBonded is true only for BONDED, so UNKNOWN and every other
 * state count as not bonded.
 */
package ru.bravania.lib.ble.common.model

import java.util.UUID

class BleDevice {
    var name: String? = null
    var address: String? = null
    var bondState: BondState = BondState.UNKNOWN
    var uuids: List<UUID> = emptyList()

    val isBonded: Boolean
        get() = bondState == BondState.BONDED

    override fun toString(): String =
        "BleDevice{name='$name', address='$address', bondState=$bondState, uuids=$uuids}"
}
