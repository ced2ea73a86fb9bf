/*
 * Holds reserved hood-lock identifier strings and a helper that swaps the BLE connection on an
 * established status.
 */
@file:JvmName("DeviceKt")

package ru.bravania.sdk.device.domain.model

/**
 * Зарезервированый идентификатор замка капота.
 */
const val HOOD_LOCK_ID = "0"

/**
 * Зарезервированый идентификатор второго датчика капота.
 */
const val HOOD_LOCK_2ND_ID = "1"

/**
 * Delegates to each subtype's own copy, so the result keeps its concrete StatusOffline or
 * StatusOnline type. The when has no else branch, so it must name every StatusEstablished subtype.
 */
fun StatusEstablished.copy(bleConnection: BleConnection): StatusEstablished {
    return when (this) {
        is StatusOffline -> this.copy(bleConnection = bleConnection)
        is StatusOnline -> this.copy(bleConnection = bleConnection)
    }
}
