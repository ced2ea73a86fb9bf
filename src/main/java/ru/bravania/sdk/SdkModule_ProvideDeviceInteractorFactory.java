/*
 * Assembles a DeviceInteractor from seven collaborators: cache storage factory, network manager,
 * Bluetooth device manager provider, Bluetooth manager, slnet component, DeviceDAO and SdkContext.
 * The constructor only stores their providers, and nothing is resolved until get pulls each
 * dependency and forwards them to SdkModule.provideDeviceInteractor. Because the factory holds
 * providers rather than values, creating it builds none of those objects. Each get repeats every
 * lookup and the module call.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.common.bluetooth.BluetoothManager;
import ru.bravania.sdk.common.network.NetworkManager;
import ru.bravania.sdk.device.data.DeviceDAO;
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class SdkModule_ProvideDeviceInteractorFactory implements Factory<DeviceInteractor> {
  private final SdkModule module;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Supplies BluetoothDeviceManagerProvider objects. It is separate from bluetoothManagerProvider,
   * which supplies the BluetoothManager.
   */
  private final Provider<BluetoothDeviceManagerProvider> bluetoothDeviceManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<DeviceDAO> deviceDAOProvider;

  private final Provider<SdkContext> sdkContextProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory has no effect on the
   * rest of the graph.
   */
  public SdkModule_ProvideDeviceInteractorFactory(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<NetworkManager> networkManagerProvider, Provider<BluetoothDeviceManagerProvider> bluetoothDeviceManagerProvider, Provider<BluetoothManager> bluetoothManagerProvider, Provider<SlnetComponent> slnetProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.bluetoothDeviceManagerProvider = bluetoothDeviceManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.slnetProvider = slnetProvider;
    this.deviceDAOProvider = deviceDAOProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public DeviceInteractor get() {
    // Arguments are evaluated left to right: cache storage, network, Bluetooth device manager
    // provider, Bluetooth manager, slnet, DAO, context. If one provider throws, the ones after it
    // are not queried and the module method is not called.
    return provideDeviceInteractor(module, cacheStorageFactoryProvider.get(), networkManagerProvider.get(), bluetoothDeviceManagerProvider.get(), bluetoothManagerProvider.get(), slnetProvider.get(), deviceDAOProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideDeviceInteractorFactory create(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<NetworkManager> networkManagerProvider, Provider<BluetoothDeviceManagerProvider> bluetoothDeviceManagerProvider, Provider<BluetoothManager> bluetoothManagerProvider, Provider<SlnetComponent> slnetProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideDeviceInteractorFactory(module, cacheStorageFactoryProvider, networkManagerProvider, bluetoothDeviceManagerProvider, bluetoothManagerProvider, slnetProvider, deviceDAOProvider, sdkContextProvider);
  }

  /**
   * Static path for callers that already hold resolved values. It skips the providers but keeps
   * the same null check on the result.
   */
  public static DeviceInteractor provideDeviceInteractor(SdkModule instance, CacheStorageFactory cacheStorageFactory, NetworkManager networkManager, BluetoothDeviceManagerProvider bluetoothDeviceManagerProvider, BluetoothManager bluetoothManager, SlnetComponent slnet, DeviceDAO deviceDAO, SdkContext sdkContext) {
    // A null interactor from the module raises a NullPointerException instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInteractor(cacheStorageFactory, networkManager, bluetoothDeviceManagerProvider, bluetoothManager, slnet, deviceDAO, sdkContext));
  }
}
