/*
 * Maps BluetoothDevice bond state integers to BondState; any value other than BOND_BONDING,
 * BOND_BONDED or BOND_NONE becomes UNKNOWN instead of throwing.
 */
package ru.bravania.lib.ble.common.util

import android.bluetooth.BluetoothDevice
import kotlin.jvm.JvmStatic
import ru.bravania.lib.ble.common.model.BondState

object BondStateUtil {
    @JvmStatic
    fun convert(bondState: Int): BondState {
        return when (bondState) {
            BluetoothDevice.BOND_BONDING -> BondState.BONDING
            BluetoothDevice.BOND_BONDED -> BondState.BONDED
            BluetoothDevice.BOND_NONE -> BondState.NONE
            else -> BondState.UNKNOWN
        }
    }
}
