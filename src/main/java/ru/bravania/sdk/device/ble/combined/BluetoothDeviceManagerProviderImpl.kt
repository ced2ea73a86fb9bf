/*
 * Maps a device to the Bluetooth device manager matching the BLE protocol version it advertises.
 * The two real managers are created lazily, at most once each, and are then shared by every device
 * asking for that version. Devices supporting neither version get the shared dummy object.
 */
package ru.bravania.sdk.device.ble.combined

import io.reactivex.Scheduler
import ru.gardavex.ble.sle.SSLPManager
import ru.gardavex.ble.sle.SleManager
import ru.bravania.lib.ble.wintec.WintecManager
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.device.ble.lollipop.BluetoothDeviceManagerWT
import ru.bravania.sdk.device.ble.marshmallow.BluetoothDeviceManagerSL
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManager
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerDummy
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.domain.model.Device

class BluetoothDeviceManagerProviderImpl constructor(
    private val sleManager: SleManager,
    private val sslpManager: SSLPManager,
    private val wintecManager: WintecManager,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : BluetoothDeviceManagerProvider {

    /**
     * lazy uses the default synchronized mode, so concurrent first calls still build only one
     * instance.
     */
    private val btManagerV6: BluetoothDeviceManagerSL by lazy {
        BluetoothDeviceManagerSL(sleManager, sslpManager, timeProvider, scheduler)
    }
    private val btManagerV5: BluetoothDeviceManagerWT by lazy {
        BluetoothDeviceManagerWT(wintecManager, timeProvider, scheduler)
    }

    /**
     * Order matters: a device flagging both bleV6 and bleV5 gets the SL manager, because bleV6 is
     * checked first.
     */
    override fun getDeviceManager(device: Device): BluetoothDeviceManager =
        when {
            device.supportedFeatures.bleV6 -> btManagerV6
            device.supportedFeatures.bleV5 -> btManagerV5
            else -> BluetoothDeviceManagerDummy
        }
}
