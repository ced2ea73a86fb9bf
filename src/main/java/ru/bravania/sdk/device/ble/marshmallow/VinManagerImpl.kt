/*
 * Turns the SLE manager's state stream into a stream of Vin values, emitting only while the state
 * is ready and holds an SleVinImpl. Subscription and downstream delivery both run on the injected
 * scheduler, with logging on subscribe, on each VIN and on error.
 */
package ru.bravania.sdk.device.ble.marshmallow

import io.reactivex.Flowable
import io.reactivex.Scheduler
import ru.gardavex.ble.sle.SleManager
import ru.gardavex.ble.sle.model.SleVinImpl
import ru.gardavex.ble.sle.state.SleStateReady
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.common.bluetooth.Vin
import ru.bravania.sdk.common.bluetooth.VinManager

class VinManagerImpl(
    private val sleManager: SleManager,
    private val scheduler: Scheduler
) : VinManager {

    override fun getVin(): Flowable<Vin> {
        return sleManager.state
            .observeOn(scheduler)
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[getVin] no args") }
            .filter { it is SleStateReady && it.vin is SleVinImpl }
            .map { it as SleStateReady }
            .map { it.vin }
            .filter { it is SleVinImpl }
            .map { it as SleVinImpl }
            .map { it.vin }
            .map { Vin(it) }
            .doOnNext { SLog.v(TAG, "[getVin] vin: %s", it) }
            .doOnError { SLog.e(TAG, "[getVin] failed: %s", it) }
    }

    companion object {
        private const val TAG = "VinManager"
    }
}
