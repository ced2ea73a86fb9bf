package ru.bravania.lib.ble.common.scan

/**
 * Decides whether a scanned advertisement belongs to a supported unit.
 */
interface ScanFilter {
    fun filter(record: ScanRecord?): Boolean
}
