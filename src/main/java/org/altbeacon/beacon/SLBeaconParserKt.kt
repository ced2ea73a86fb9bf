package org.altbeacon.beacon

import ru.bravania.lib.ble.common.scan.ScanFilter
import ru.bravania.lib.ble.common.scan.ScanRecord

internal fun ByteArray.asScanRecord(): ScanRecord = ScanRecord.parseFromBytes(this)

/**
 * True if any filter accepts the record; an empty array always yields false.
 */
internal fun Array<out ScanFilter>.matches(record: ScanRecord?): Boolean =
    any { it.filter(record) }

/**
 * Получение списка uuid сервисов (Identifier) из объекта ScanRecord.
 */
internal fun ScanRecord.getIdentifiers(): List<Identifier?>? =
    serviceUuids?.map { it.uuid?.let { Identifier.fromUuid(it) } }

/**
 * Example: bytes 0x0A and 0xFF give "0A FF"; negative bytes print unsigned.
 */
internal fun ByteArray.toHexString() =
    joinToString(" ") { "%02X".format(it) }

internal const val TAG = "SLBeaconParser"

/**
 * Шаблон обнаружения пакета.
 */
internal const val BEACON_LAYOUT = "m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25"

/**
 * Пороговый сигнал (в дБ) для обнаружения соответствия пакета и шаблона.
 */
internal const val THRESHOLD = -86
