/*
 * Dagger component that wires the device repository and interactor from six objects given to its
 * builder. Every builder method must be called before build, or build throws for the missing
 * instance.
 */
package ru.bravania.sdk.device

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.data.DeviceProtocol
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.data.bluetooth.DeviceBleSettingsManager
import ru.bravania.sdk.device.domain.DeviceInteractor

/**
 * Has no scope annotation, so each read of deviceInteractor builds a new interactor and a new
 * repository.
 */
@Component(modules = [DeviceSdkModule::class])
interface DeviceSdkComponent {

    val deviceInteractor: DeviceInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bluetoothDeviceManagerProvider(bluetoothDeviceManagerProvider: BluetoothDeviceManagerProvider): Builder

        @BindsInstance
        fun bluetoothManager(bluetoothManager: BluetoothManager): Builder

        @BindsInstance
        fun protocol(protocol: DeviceProtocol): Builder

        @BindsInstance
        fun dao(dao: DeviceDAO): Builder

        @BindsInstance
        fun deviceBleSettingsManager(deviceBleSettingsManager: DeviceBleSettingsManager): Builder

        /**
         * The same scheduler instance goes to both the repository and the interactor.
         */
        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): DeviceSdkComponent
    }
}
