/*
 * builder() returns a Builder that collects the outside dependencies; build() checks each one and
 * passes them to WintecComponentImpl, which creates the Wintec objects lazily. The manager needs
 * the adapter and the client, and the client needs the transport and the codec, so the first read
 * of wintecManager creates adapter, transport, codec and client in that order. recoveryManager
 * uses only the given dependencies.
 */
package ru.bravania.lib.ble.wintec

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Scheduler
import ru.bravania.lib.ble.common.BleManager
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.connection.RecoveryManager

/**
 * The [WintecComponent] implementation, written out by hand in place of the one Dagger would
 * generate. Every binding is [WintecScope]d, so each is created once per component, on first use.
 */
class DaggerWintecComponent private constructor() {

    /**
     * The constructor is private, so builder() is the only entry point.
     */
    companion object {
        @JvmStatic
        fun builder(): WintecComponent.Builder = Builder()
    }

    private class Builder : WintecComponent.Builder {
        private var context: Context? = null
        private var rxBleClient: RxBleClient? = null
        private var bleManager: BleManager? = null
        private var hidManager: HidManager? = null
        private var bondManager: BondManager? = null
        private var scheduler: Scheduler? = null

        /**
         * Each setter overwrites the stored value, so calling one twice keeps the last value.
         */
        override fun context(context: Context) = apply { this.context = context }
        override fun rxBleClient(rxBleClient: RxBleClient) = apply { this.rxBleClient = rxBleClient }
        override fun bleManager(bleManager: BleManager) = apply { this.bleManager = bleManager }
        override fun hidManager(hidManager: HidManager) = apply { this.hidManager = hidManager }
        override fun bondManager(bondManager: BondManager) = apply { this.bondManager = bondManager }
        override fun scheduler(scheduler: Scheduler) = apply { this.scheduler = scheduler }

        /**
         * checkNotNull throws IllegalStateException naming the first unset dependency, checked in
         * this order: bleManager, context, rxBleClient, hidManager, bondManager, scheduler.
         */
        override fun build(): WintecComponent {
            // Like Dagger's builder requirement: bleManager is bound even though no provider
            // here reads it.
            checkNotNull(bleManager) { "bleManager must be set" }
            return WintecComponentImpl(
                WintecModule(),
                checkNotNull(context) { "context must be set" },
                checkNotNull(rxBleClient) { "rxBleClient must be set" },
                checkNotNull(hidManager) { "hidManager must be set" },
                checkNotNull(bondManager) { "bondManager must be set" },
                checkNotNull(scheduler) { "scheduler must be set" }
            )
        }
    }

    /**
     * The lazy holders belong to this instance, and each build() makes a new instance with a new
     * WintecModule.
     */
    private class WintecComponentImpl(
        module: WintecModule,
        context: Context,
        rxBleClient: RxBleClient,
        hidManager: HidManager,
        bondManager: BondManager,
        scheduler: Scheduler
    ) : WintecComponent {
        /**
         * lazy defaults to synchronized mode, so even concurrent first reads call each provider
         * once per component.
         */
        private val adapter by lazy { module.provideBluetoothAdapter(context) }
        private val codec by lazy { module.provideWintecCodec() }
        private val transport by lazy { module.provideWintecTransport(context) }
        private val client by lazy { module.provideWintecClient(transport, codec, scheduler) }

        override val wintecManager: WintecManager by lazy {
            module.provideWintecManager(adapter, client, scheduler)
        }
        /**
         * Reads none of adapter, transport, codec or client, so using only this property creates
         * none of them.
         */
        override val recoveryManager: RecoveryManager by lazy {
            module.provideRecoveryManager(rxBleClient, hidManager, bondManager, scheduler)
        }
    }
}
