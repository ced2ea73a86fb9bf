/*
 * Predicate that is true for any BondState other than BONDED and false for BONDED itself.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.ble.common.model.BondState

internal object SleManagerImplListenBondStateFilter : (BondState) -> Boolean {
    override fun invoke(bondState: BondState) = bondState != BondState.BONDED
}
