package ru.bravania.lib.ble.wintec.connection

import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Scheduler
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.connection.HidRecoveryManager

/**
 * Recovery of Wintec units, which keep their link through the HID profile.
 */
internal class RecoveryManagerWT(
    rxBleClient: RxBleClient,
    hidManager: HidManager,
    bondManager: BondManager,
    scheduler: Scheduler
) : HidRecoveryManager(rxBleClient, hidManager, bondManager, scheduler, "RecoveryManagerWT")
