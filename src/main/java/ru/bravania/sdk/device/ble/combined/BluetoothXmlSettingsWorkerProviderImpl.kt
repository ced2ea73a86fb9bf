/*
 * Supplies an XML-settings worker over BLE as a Single. It reads the first emitted state of the
 * SLE manager on the given scheduler and builds an XmlSettingsSlpBleSL only when that state is
 * SleStateReady. It then makes the SSLP manager answer a version request before emitting the
 * worker. Any failure along this chain is logged and reaches the subscriber as an error; if the
 * state stream completes without emitting, singleOrError fails with NoSuchElementException.
 */
package ru.bravania.sdk.device.ble.combined

import io.reactivex.Scheduler
import io.reactivex.Single
import ru.gardavex.ble.sle.SSLPManager
import ru.gardavex.ble.sle.SleManager
import ru.gardavex.ble.sle.state.SleStateReady
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpBleSL
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpWorker

class BluetoothXmlSettingsWorkerProviderImpl(
    private val sleManager: SleManager,
    private val sslpManager: SSLPManager,
    private val scheduler: Scheduler
) : XmlSettingsSlpProvider {

    /**
     * Each call builds a new chain, and no worker is cached between calls.
     */
    override fun getWorker(): Single<XmlSettingsSlpWorker> =
        getWorkerSL()

    /* *************************************************************************
     * SL
     * *************************************************************************/
    private fun getWorkerSL(): Single<XmlSettingsSlpWorker> =
        sleManager.state
            .observeOn(scheduler)
            .take(1)
            .singleOrError()
            .map {
                // If the first state is not ready, check throws IllegalStateException and map
                // turns it into an error of the Single, so flatMap and the version check never
                // run.
                check(it is SleStateReady) { "[getWorkerSL] state is not Ready: $it" }
                XmlSettingsSlpBleSL(sslpManager, scheduler)
            }
            .flatMap(this::checkAvailability)
            .doOnError { SLog.e(TAG, "[getWorkerSL] failed: %s", it) }
            .doOnSuccess { SLog.d(TAG, "[getWorkerSL] succeed: %s", it) }

    /* *************************************************************************
     * Private
     * *************************************************************************/
    private fun checkAvailability(worker: XmlSettingsSlpWorker): Single<XmlSettingsSlpWorker> {
        // The version serves only as a check: its value is logged and then replaced by the worker,
        // and if the request fails, the whole getWorker Single fails.
        return sslpManager.getVersion()
            .doOnSuccess { SLog.v(TAG, "[checkAvailability] available at version = %s", it) }
            .map { worker }
    }

    private companion object {
        private const val TAG = "BluetoothXmlSettingsWorkerProvider"
    }
}
