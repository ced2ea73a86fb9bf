/*
 * Gives callers a WintecComponent built by the Dagger-generated builder and delegates every member
 * to it. Each dependency can be passed in or left to a default built from the context and the
 * earlier parameters.
 */
package ru.bravania.lib.ble.wintec

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Scheduler
import ru.bravania.lib.ble.common.BleManager
import ru.bravania.lib.ble.common.BleManagerImpl
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.BondManagerImpl
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.HidManagerImpl

/**
 * Defaults are evaluated left to right, so passing a custom bleManager or scheduler also changes
 * what the default HID and bond managers receive.
 */
class DefaultWintecComponent(
    context: Context,
    rxBleClient: RxBleClient = RxBleClient.create(context),
    scheduler: Scheduler = DEFAULT_SCHEDULER,
    bleManager: BleManager = BleManagerImpl(context, scheduler),
    hidManager: HidManager = HidManagerImpl(bleManager, scheduler),
    bondManager: BondManager = BondManagerImpl(context, bleManager, scheduler)
) : WintecComponent by DaggerWintecComponent.builder()
    .context(context)
    .rxBleClient(rxBleClient)
    .bleManager(bleManager)
    .hidManager(hidManager)
    .bondManager(bondManager)
    .scheduler(scheduler)
    .build()
