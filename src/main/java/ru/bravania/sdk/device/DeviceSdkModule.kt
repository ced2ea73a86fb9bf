/*
 * Turns the builder's instances into a DeviceRepositoryImpl, then a DeviceInteractorImpl on top of
 * it. Dagger fills the interactor's repository parameter through provideDeviceRepository.
 */
package ru.bravania.sdk.device

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.data.DeviceProtocol
import ru.bravania.sdk.device.data.DeviceRepositoryImpl
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.data.bluetooth.DeviceBleSettingsManager
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.DeviceInteractorImpl
import ru.bravania.sdk.device.domain.DeviceRepository

@Module
class DeviceSdkModule {

    /**
     * Unscoped: each request for DeviceRepository constructs a fresh DeviceRepositoryImpl. The
     * arguments pass in the constructor's positional order, so both sides must change together.
     */
    @Provides
    fun provideDeviceRepository(
        deviceDao: DeviceDAO,
        protocol: DeviceProtocol,
        bluetoothDeviceManagerProvider: BluetoothDeviceManagerProvider,
        bluetoothManager: BluetoothManager,
        deviceBleSettingsManager: DeviceBleSettingsManager,
        scheduler: Scheduler
    ): DeviceRepository = DeviceRepositoryImpl(
        deviceDao, protocol, bluetoothDeviceManagerProvider, bluetoothManager, deviceBleSettingsManager, scheduler
    )

    /**
     * The interactor gets the same Scheduler instance as the repository.
     */
    @Provides
    fun provideDeviceInteractor(repository: DeviceRepository, scheduler: Scheduler): DeviceInteractor =
        DeviceInteractorImpl(repository, scheduler)
}
