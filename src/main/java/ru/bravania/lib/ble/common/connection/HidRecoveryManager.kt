package ru.bravania.lib.ble.common.connection

import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.model.BondState
import ru.bravania.lib.ble.common.model.ConnectionState
import ru.bravania.lib.log.SLog

/**
 * Recovers a bonded unit by connecting its HID profile when the profile is neither connected nor
 * connecting; the unit's own connection follows the HID link.
 */
open class HidRecoveryManager(
    private val rxBleClient: RxBleClient,
    private val hidManager: HidManager,
    private val bondManager: BondManager,
    private val scheduler: Scheduler,
    private val tag: String
) : RecoveryManager {

    override fun recover(address: String): Single<RecoveryManager.Result> =
        Single.defer {
            if (bondManager.getBondState(address) != BondState.BONDED) {
                return@defer Single.just(RecoveryManager.Result.NOT_BONDED)
            }
            val device = rxBleClient.getBleDevice(address)
            hidManager.getHidConnectionState(device).flatMap { state ->
                when (state) {
                    ConnectionState.CONNECTED, ConnectionState.CONNECTING ->
                        Single.just(RecoveryManager.Result.ALREADY_CONNECTED)
                    else -> hidManager.connectHidProfile(device)
                        .map { RecoveryManager.Result.RECONNECTING }
                }
            }
        }
            .subscribeOn(scheduler)
            .doOnSuccess { SLog.d(tag, "[recover] %s: %s", address, it) }
            .doOnError { SLog.e(tag, "[recover] %s failed: %s", address, it) }
}
