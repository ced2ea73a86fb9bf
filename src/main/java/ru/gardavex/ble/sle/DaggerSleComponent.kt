/*
 * Builds an SleComponent through a builder that collects six inputs, checks them in build and
 * passes the four that providers read into a private implementation. That implementation creates
 * each manager lazily from a single SleModule. The SLE manager pulls in the connection manager on
 * first use, and the SSLP manager pulls in the SLE manager.
 */
package ru.gardavex.ble.sle

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Scheduler
import ru.bravania.lib.ble.common.BleManager
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.connection.RecoveryManager

/**
 * The [SleComponent] implementation, written out by hand in place of the one Dagger would
 * generate. Every binding is [SleScope]d, so each is created once per component, on first use.
 */
class DaggerSleComponent private constructor() {

    companion object {
        @JvmStatic
        fun builder(): SleComponent.Builder = Builder()
    }

    private class Builder : SleComponent.Builder {
        private var context: Context? = null
        private var rxBleClient: RxBleClient? = null
        private var bleManager: BleManager? = null
        private var hidManager: HidManager? = null
        private var bondManager: BondManager? = null
        private var scheduler: Scheduler? = null

        /**
         * Each setter stores its value and returns this builder; calling one twice keeps the last
         * value.
         */
        override fun context(context: Context) = apply { this.context = context }
        override fun rxBleClient(rxBleClient: RxBleClient) = apply { this.rxBleClient = rxBleClient }
        override fun bleManager(bleManager: BleManager) = apply { this.bleManager = bleManager }
        override fun hidManager(hidManager: HidManager) = apply { this.hidManager = hidManager }
        override fun bondManager(bondManager: BondManager) = apply { this.bondManager = bondManager }
        override fun scheduler(scheduler: Scheduler) = apply { this.scheduler = scheduler }

        /**
         * Inputs are checked in the order context, bleManager, rxBleClient, hidManager,
         * bondManager, scheduler; the first one still null throws IllegalStateException with its
         * message.
         */
        override fun build(): SleComponent {
            // Like Dagger's builder requirements: context and bleManager are bound even though
            // no provider here reads them.
            checkNotNull(context) { "context must be set" }
            checkNotNull(bleManager) { "bleManager must be set" }
            return SleComponentImpl(
                SleModule(),
                checkNotNull(rxBleClient) { "rxBleClient must be set" },
                checkNotNull(hidManager) { "hidManager must be set" },
                checkNotNull(bondManager) { "bondManager must be set" },
                checkNotNull(scheduler) { "scheduler must be set" }
            )
        }
    }

    private class SleComponentImpl(
        module: SleModule,
        rxBleClient: RxBleClient,
        hidManager: HidManager,
        bondManager: BondManager,
        scheduler: Scheduler
    ) : SleComponent {
        /**
         * Kotlin's default lazy is synchronized, so each manager is created at most once per
         * component even under concurrent first access; this one is reachable only through
         * sleManager.
         */
        private val connectionManager by lazy { module.provideConnectionManager(hidManager, scheduler) }

        override val sleManager: SleManager by lazy {
            module.provideSleManager(rxBleClient, connectionManager, bondManager, scheduler)
        }
        override val sslpManager: SSLPManager by lazy { module.provideSSLPManager(sleManager) }
        /**
         * Built without the connection manager, so reading only recoveryManager never creates the
         * SLE or connection managers.
         */
        override val recoveryManager: RecoveryManager by lazy {
            module.provideRecoveryManager(rxBleClient, hidManager, bondManager, scheduler)
        }
    }
}
