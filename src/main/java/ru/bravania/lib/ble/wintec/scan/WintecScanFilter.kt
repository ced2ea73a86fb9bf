package ru.bravania.lib.ble.wintec.scan

import ru.bravania.lib.ble.common.scan.ScanFilter
import ru.bravania.lib.ble.common.scan.ScanRecord
import ru.bravania.lib.ble.wintec.transport.BleUuid

/**
 * Accepts advertisements of Wintec units: those listing the unit's in/out service.
 */
class WintecScanFilter : ScanFilter {
    override fun filter(record: ScanRecord?): Boolean =
        record?.serviceUuids?.any { it.uuid == BleUuid.Service.IN_OUT } == true
}
