/*
 * Treats a list of strings as activated only when it holds at least one entry.
 */
package ru.bravania.widgetsync.domain

private object BleDeviceActivatedCheck : (List<String>) -> Boolean {
    override fun invoke(list: List<String>): Boolean = list.isNotEmpty()
}
