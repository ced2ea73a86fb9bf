/*
 * Dagger module that receives ready-made BLE collaborators and two schedulers through its
 * constructor. It builds the detector, the recovery-manager provider and the connection
 * preferences from them, and re-exposes the passed-in Bluetooth and serial managers. Every binding
 * is @AppScope, so each object is created once per component.
 */
package ru.bravania.app.ble

import android.app.Application

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import ru.gardavex.ble.sle.scan.StarlineScanFilter
import ru.bravania.app.AppScope
import ru.bravania.lib.ble.common.BleDetector
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.connection.RecoveryManager
import ru.bravania.lib.ble.common.connection.RecoveryManagerProvider
import ru.bravania.lib.ble.detector.altbeacon.BleDetectorAltBeacon
import ru.bravania.lib.ble.wintec.scan.WintecScanFilter
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.device.ble.combined.RecoveryManagerProviderImpl

@Module
class BleModule(
    private val recoveryManagerSL: RecoveryManager,
    private val recoveryManagerWT: RecoveryManager,
    private val bondManager: BondManager,
    private val bluetoothManager: BluetoothManager,
    private val bluetoothDeviceSerialManager: BluetoothDeviceSerialManager,
    private val btScheduler: Scheduler,
    private val ioScheduler: Scheduler
) {

    @Provides
    @AppScope
    fun provideBleDetector(application: Application): BleDetector {
        // Detection uses btScheduler, and both the Wintec and Starline scan filters are passed
        // together. The -86 argument is forwarded exactly as given.
        return BleDetectorAltBeacon(application, bondManager, btScheduler, -86, WintecScanFilter(), StarlineScanFilter())
    }

    @Provides
    @AppScope
    fun provideRecoveryManagerProvider(): RecoveryManagerProvider {
        // The SL and WT managers share the RecoveryManager type, so swapping them here or in the
        // constructor would still compile.
        return RecoveryManagerProviderImpl(recoveryManagerSL, recoveryManagerWT, btScheduler)
    }

    @Provides
    @AppScope
    fun provideBleConnectionPreferences(application: Application): BleConnectionPreferences {
        // The preferences run on ioScheduler rather than btScheduler, keeping disk access off the
        // Bluetooth scheduler.
        return BleConnectionPreferencesImpl(application, ioScheduler)
    }

    @Provides
    @AppScope
    fun provideBluetoothManager(): BluetoothManager {
        return bluetoothManager
    }

    @Provides
    @AppScope
    fun provideBluetoothDeviceSerialManager(): BluetoothDeviceSerialManager {
        // Whoever builds the module chooses the implementation, for example
        // BluetoothDeviceSerialManagerDummy.
        return bluetoothDeviceSerialManager
    }
}
