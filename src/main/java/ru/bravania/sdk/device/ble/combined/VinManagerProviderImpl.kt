/*
 * Supplies one VinManagerImpl, built at construction from the SleManager and the scheduler.
 */
package ru.bravania.sdk.device.ble.combined

import io.reactivex.Scheduler
import ru.bravania.sdk.common.bluetooth.VinManager
import ru.bravania.sdk.device.ble.marshmallow.VinManagerImpl
import ru.bravania.sdk.device.data.bluetooth.VinManagerProvider
import ru.gardavex.ble.sle.SleManager

class VinManagerProviderImpl(
    sleManager: SleManager,
    scheduler: Scheduler
) : VinManagerProvider {

    /**
     * Created once, so every read returns the same instance.
     */
    override val vinManager: VinManager = VinManagerImpl(sleManager, scheduler)
}
