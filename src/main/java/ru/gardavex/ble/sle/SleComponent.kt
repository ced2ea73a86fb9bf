/*
 * Declares the SLE dependency graph: a scope annotation, a component exposing three managers, its
 * builder of six bound instances, and the module that creates the managers. The module chains
 * them: the connection manager feeds the SLE manager, which feeds the SSLP manager. The recovery
 * manager is built on its own from the client, the HID and bond managers and the scheduler.
 */
package ru.gardavex.ble.sle

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Scope
import ru.gardavex.ble.sle.connection.ConnectionManager
import ru.gardavex.ble.sle.connection.ConnectionManagerImpl
import ru.bravania.lib.ble.common.BleManager
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.connection.HidRecoveryManager
import ru.bravania.lib.ble.common.connection.RecoveryManager

/**
 * A runtime-retained scope; bindings marked with it are created once per component instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SleScope

@SleScope
@Component(modules = [SleModule::class])
interface SleComponent {
    val sleManager: SleManager
    val sslpManager: SSLPManager
    val recoveryManager: RecoveryManager

    /**
     * With Dagger, every BindsInstance setter here must be called before build, since none of its
     * parameters are nullable.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance fun context(context: Context): Builder
        @BindsInstance fun rxBleClient(rxBleClient: RxBleClient): Builder
        @BindsInstance fun bleManager(bleManager: BleManager): Builder
        @BindsInstance fun hidManager(hidManager: HidManager): Builder
        @BindsInstance fun bondManager(bondManager: BondManager): Builder
        @BindsInstance fun scheduler(scheduler: Scheduler): Builder
        fun build(): SleComponent
    }
}

/**
 * Every binding is SleScope, so one component shares one manager of each kind.
 */
@Module
class SleModule {

    @Provides
    @SleScope
    internal fun provideConnectionManager(hidManager: HidManager, scheduler: Scheduler): ConnectionManager =
        ConnectionManagerImpl(hidManager, scheduler)

    @Provides
    @SleScope
    internal fun provideSleManager(
        rxBleClient: RxBleClient,
        connectionManager: ConnectionManager,
        bondManager: BondManager,
        scheduler: Scheduler
    ): SleManager = SleManagerImpl(rxBleClient, connectionManager, bondManager, scheduler)

    /**
     * Takes the scoped SleManager, so the SSLP manager and the component's sleManager property
     * share one instance.
     */
    @Provides
    @SleScope
    internal fun provideSSLPManager(sleManager: SleManager): SSLPManager = SSLPManagerImpl(sleManager)

    @Provides
    @SleScope
    internal fun provideRecoveryManager(
        rxBleClient: RxBleClient,
        hidManager: HidManager,
        bondManager: BondManager,
        scheduler: Scheduler
    ): RecoveryManager = HidRecoveryManager(rxBleClient, hidManager, bondManager, scheduler, "RecoveryManagerSL")
}
