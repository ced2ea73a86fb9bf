/*
 * Pads a single-digit Int with one leading zero, so 7 gives "07" and 12 stays "12".
 */
package ru.bravania.app.feature.sharing.trunk.utils

private const val FORMAT_DIVIDER = 10
private const val ZERO = 0

internal fun Int.formatToTimeUnits() : String {
    return when(this / FORMAT_DIVIDER) {
        ZERO-> "${ZERO}$this"
        else-> "$this"
    }
}
