package ru.gardavex.ble.sle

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
 * Фасад над [SleComponent], собираемым через Dagger из переданных
 * (или создаваемых по умолчанию) зависимостей.
 */
class DefaultSleComponent(
    context: Context,
    rxBleClient: RxBleClient = RxBleClient.create(context),
    scheduler: Scheduler = DEFAULT_SCHEDULER,
    bleManager: BleManager = BleManagerImpl(context, scheduler),
    hidManager: HidManager = HidManagerImpl(bleManager, scheduler),
    bondManager: BondManager = BondManagerImpl(context, bleManager, scheduler)
): SleComponent by DaggerSleComponent
    .builder()
    .context(context)
    .rxBleClient(rxBleClient)
    .bleManager(bleManager)
    .hidManager(hidManager)
    .bondManager(bondManager)
    .scheduler(scheduler)
    .build()
