/*
 * Lists the Bluetooth devices paired with the phone as a Single. A lazily built BleManager feeds a
 * lazily built BondManager. Its device list is moved onto the given scheduler and turned into
 * BondedDevice values, with null names and addresses made empty. Entries whose address is blank
 * are then dropped.
 */
package ru.bravania.sdk.bluetooth

import android.content.Context
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.ble.common.BleManager
import ru.bravania.lib.ble.common.BleManagerImpl
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.BondManagerImpl
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.common.bluetooth.BondedDevice

/**
 * Менеджер Bluetooth интерфейса.
 */
internal class BluetoothManagerImpl(
    private val context: Context,
    private val scheduler: Scheduler
) : BluetoothManager {

    private val bleManager: BleManager by lazy {
        BleManagerImpl(context, scheduler)
    }

    /**
     * Reading this first also creates bleManager, since the bond manager is built on top of it
     * with the same context and scheduler.
     */
    private val bondManager: BondManager by lazy {
        BondManagerImpl(context, bleManager, scheduler)
    }

    /**
     * Узнать список сопряженных устройств.
     *
     * @return [Single] c [List] из [BondedDevice].
     */
    override fun getBondedDevices(): Single<List<BondedDevice>> {
        // Example: a device with name null and address null becomes BondedDevice("", ""), and the
        // filter then removes it.
        return bondManager.bondedDevices.observeOn(scheduler)
            .map { devices ->
                devices.map { BondedDevice(it.name.orEmpty(), it.address.orEmpty()) }
                    .filter { it.address.isNotBlank() }
            }
    }
}
