package ru.gardavex.ble.sle.scan

import ru.bravania.lib.ble.common.model.BleUuidExt
import ru.bravania.lib.ble.common.scan.ScanFilter
import ru.bravania.lib.ble.common.scan.ScanRecord

/**
 * Accepts advertisements of SLE units: those listing the unit's application service.
 */
class StarlineScanFilter : ScanFilter {
    override fun filter(record: ScanRecord?): Boolean =
        record?.serviceUuids?.any { it.uuid == BleUuidExt.Service.Application.SERVICE } == true
}
