package ru.bravania.app.ble

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The user's choice whether a lost BLE connection is recovered.
 */
interface BleConnectionPreferences {

    fun isConnectionRecoveryEnabled(): Single<Boolean>

    fun setConnectionRecoveryEnabled(enabled: Boolean): Completable
}
