/*
 * Turns raw BLE advertisement bytes into SLBeacon objects, using a fixed layout, an RSSI threshold
 * and the scan filters the caller passes in.
 */
package org.altbeacon.beacon

import android.bluetooth.BluetoothDevice

import ru.bravania.lib.ble.common.scan.ScanFilter
import ru.bravania.lib.log.SLog

/**
 * Класс для парсинга Meat-пакетов.
 */
class SLBeaconParser(
    private vararg val filters: ScanFilter = emptyArray()
    ) : BeaconParser() {

    /**
     * Продолжение конструктора, выполняемое после инициализации класса.
     */
    init {
        // The identifier and layout are set in init, so the base parser is configured before
        // fromScanData is ever called.
        mIdentifier = "slbeacon"
        setBeaconLayout(BEACON_LAYOUT)
    }

    /**
     * Парсинг Meat-пакета из отсканированных BLE-устройств.
     */
    override fun fromScanData(
        scanData: ByteArray,
        rssi: Int,
        device: BluetoothDevice,
        timestampMs: Long
    ): SLBeacon? {
        // Returns null when RSSI is below THRESHOLD (for example -90 < -86) or when no filter
        // accepts the record. With no filters, the empty array matches nothing, so every packet is
        // rejected.
        return scanData
            .asScanRecord().takeIf { rssi >= THRESHOLD && filters.matches(it) }
            ?.let { scanRecord -> SLBeacon().also { beacon ->
                beacon.mBluetoothAddress = device.address
                beacon.mBluetoothName = device.name
                beacon.mTxPower = scanRecord.txPowerLevel
                beacon.mRssi = rssi
                beacon.mIdentifiers = scanRecord.getIdentifiers()
                SLog.d(TAG, "[fromScanData] " +
                        "\n  scanData: %s," +
                        "\n  scanRecord: %s," +
                        "\n  beacon: %s", scanData.toHexString(), scanRecord, beacon)
            } }
    }
}
