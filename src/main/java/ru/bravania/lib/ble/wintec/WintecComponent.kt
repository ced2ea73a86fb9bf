/*
 * Declares the Dagger component that supplies WintecManager and RecoveryManager, built from
 * WintecModule plus six instances that the caller binds through the Builder.
 */
package ru.bravania.lib.ble.wintec

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import ru.bravania.lib.ble.common.BleManager
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.connection.RecoveryManager
import ru.bravania.lib.std.CustomThreadFactory

/**
 * Created on first access and then shared, so every component using the default runs its scheduled
 * work on one thread from a single executor.
 */
internal val DEFAULT_SCHEDULER by lazy {
    Schedulers.from(Executors.newSingleThreadScheduledExecutor(CustomThreadFactory("wintec")))
}

/**
 * Scoped bindings in WintecModule get one instance for each component built.
 */
@WintecScope
@Component(modules = [WintecModule::class])
interface WintecComponent {
    val wintecManager: WintecManager
    val recoveryManager: RecoveryManager

    @Component.Builder
    interface Builder {
        @BindsInstance fun context(context: Context): Builder
        @BindsInstance fun rxBleClient(rxBleClient: RxBleClient): Builder
        @BindsInstance fun bleManager(bleManager: BleManager): Builder
        @BindsInstance fun hidManager(hidManager: HidManager): Builder
        @BindsInstance fun bondManager(bondManager: BondManager): Builder
        @BindsInstance fun scheduler(scheduler: Scheduler): Builder
        fun build(): WintecComponent
    }
}
