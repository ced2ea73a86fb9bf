/*
 * Lets a true flag through and rejects a false one by throwing.
 */
package ru.bravania.app

internal object BleEnabledCheck : (Boolean) -> Boolean {
    override fun invoke(enabled: Boolean): Boolean {
        // A false value makes check throw IllegalStateException, so the return below is reached
        // only with true.
        check(enabled) { "ble connection recovery is disabled" }
        return enabled
    }
}
