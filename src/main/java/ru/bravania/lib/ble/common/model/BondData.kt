/*
 * Holds a device address and bond state; both are writable only inside this module.
 */
package ru.bravania.lib.ble.common.model

class BondData(
    address: String,
    state: BondState
) {
    var address: String = address
        internal set
    var state: BondState = state
        internal set

    override fun toString(): String {
        return "BondData{address='$address', state=$state}"
    }
}
