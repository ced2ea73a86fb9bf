/*
 * Picks which of two recovery managers handles a BLE device by checking its advertised service
 * UUIDs. The check runs when the returned Single is subscribed, on the given scheduler.
 */
package ru.bravania.sdk.device.ble.combined

import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.ble.common.connection.RecoveryManager
import ru.bravania.lib.ble.common.connection.RecoveryManagerProvider
import ru.bravania.lib.ble.common.model.BleDevice
import ru.bravania.lib.ble.common.model.BleUuidExt
import ru.bravania.lib.ble.wintec.transport.BleUuid

/**
 * Picks the recovery manager by the service the device advertises: the SL application service or
 * the Wintec in/out service.
 */
class RecoveryManagerProviderImpl(
    private val recoveryManagerSL: RecoveryManager,
    private val recoveryManagerWT: RecoveryManager,
    private val scheduler: Scheduler
) : RecoveryManagerProvider {

    override fun get(device: BleDevice): Single<RecoveryManager> =
        Single.fromCallable {
            // Inside fromCallable, the error() below reaches the subscriber as onError with an
            // IllegalStateException and is not thrown from get.
            when {
                // This check comes first, so a device that advertises both services gets
                // recoveryManagerSL.
                device.uuids.contains(BleUuidExt.Service.Application.SERVICE) -> recoveryManagerSL
                device.uuids.contains(BleUuid.Service.IN_OUT) -> recoveryManagerWT
                else -> error("[RecoveryManagerProvider.get] no recovery manager for $device")
            }
        }.subscribeOn(scheduler)
}
