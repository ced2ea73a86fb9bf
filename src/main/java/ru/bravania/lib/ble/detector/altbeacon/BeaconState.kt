/*
 * Maps an integer region state to OUTSIDE for 0, INSIDE for 1, and UNDEFINED for any other value.
 */
package ru.bravania.lib.ble.detector.altbeacon

enum class BeaconState {
    UNDEFINED,
    INSIDE,
    OUTSIDE;

    companion object {
        fun valueOf(value: Int) = when (value) {
            0 -> OUTSIDE
            1 -> INSIDE
            else -> UNDEFINED
        }
    }

}
