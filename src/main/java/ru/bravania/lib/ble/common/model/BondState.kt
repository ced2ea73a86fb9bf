package ru.bravania.lib.ble.common.model

/**
 * UNKNOWN is what BondStateUtil returns for any code other than the three framework bond states.
 */
enum class BondState {
    /**
     * State is not recognized.
     */
    UNKNOWN,

    /**
     * Device is not bonded. On android framework this is coded as BOND_NONE state.
     */
    NONE,

    /**
     * Bonding request has been sent and device is bonding.
     */
    BONDING,

    /**
     * Device is bonded. On android framework this is coded as BOND_BONDED state.
     */
    BONDED
}
