/*
 * Assembles the device component from six objects supplied through the Builder: a Bluetooth device
 * manager provider, a Bluetooth manager, a protocol, a DAO, a BLE settings manager and a
 * scheduler. build() checks that all six are set, and initialize wraps each in a constant
 * provider. It then chains two memoized factories: the repository factory takes all six, and the
 * interactor factory takes the memoized repository plus the scheduler. getDeviceInteractor is the
 * only accessor in the implementation, so the repository is built lazily, on the first interactor
 * request.
 */
package ru.bravania.sdk.device;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.common.bluetooth.BluetoothManager;
import ru.bravania.sdk.device.data.DeviceDAO;
import ru.bravania.sdk.device.data.DeviceProtocol;
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider;
import ru.bravania.sdk.device.data.bluetooth.DeviceBleSettingsManager;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.device.domain.DeviceRepository;

public final class DaggerDeviceSdkComponent {
  private DaggerDeviceSdkComponent() {
  }

  public static DeviceSdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds one object graph. Its providers are assigned once in initialize and never reassigned.
   */
  private static final class DeviceSdkComponentImpl implements DeviceSdkComponent {
    private final DeviceSdkComponentImpl deviceSdkComponentImpl = this;

    private Provider<DeviceDAO> daoProvider;

    private Provider<DeviceProtocol> protocolProvider;

    /**
     * Provider wrapping the supplied BluetoothDeviceManagerProvider object. The doubled wording
     * comes from the bound type's name, not from a second layer of providers.
     */
    private Provider<BluetoothDeviceManagerProvider> bluetoothDeviceManagerProvider;

    private Provider<BluetoothManager> bluetoothManagerProvider;

    private Provider<DeviceBleSettingsManager> deviceBleSettingsManagerProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<DeviceRepository> provideDeviceRepositoryProvider;

    private Provider<DeviceInteractor> provideDeviceInteractorProvider;

    private DeviceSdkComponentImpl(DeviceSdkModule deviceSdkModuleParam,
        BluetoothDeviceManagerProvider bluetoothDeviceManagerProviderParam,
        BluetoothManager bluetoothManagerParam, DeviceProtocol protocolParam,
        DeviceDAO daoParam, DeviceBleSettingsManager deviceBleSettingsManagerParam,
        Scheduler schedulerParam) {

      initialize(deviceSdkModuleParam, bluetoothDeviceManagerProviderParam, bluetoothManagerParam, protocolParam, daoParam, deviceBleSettingsManagerParam, schedulerParam);
    }

    private void initialize(final DeviceSdkModule deviceSdkModuleParam,
        final BluetoothDeviceManagerProvider bluetoothDeviceManagerProviderParam,
        final BluetoothManager bluetoothManagerParam, final DeviceProtocol protocolParam,
        final DeviceDAO daoParam, final DeviceBleSettingsManager deviceBleSettingsManagerParam,
        final Scheduler schedulerParam) {
      // Each InstanceFactory returns the exact object passed to the builder on every get(), so
      // everything in the graph shares these six inputs.
      this.daoProvider = InstanceFactory.create(daoParam);
      this.protocolProvider = InstanceFactory.create(protocolParam);
      this.bluetoothDeviceManagerProvider = InstanceFactory.create(bluetoothDeviceManagerProviderParam);
      this.bluetoothManagerProvider = InstanceFactory.create(bluetoothManagerParam);
      this.deviceBleSettingsManagerProvider = InstanceFactory.create(deviceBleSettingsManagerParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // Order matters here. The repository provider must be assigned before the next line, because
      // the interactor factory captures the provider reference when it is created. Swapping the
      // two lines would hand that factory a null provider.
      this.provideDeviceRepositoryProvider = DoubleCheck.provider(DeviceSdkModule_ProvideDeviceRepositoryFactory.create(deviceSdkModuleParam, daoProvider, protocolProvider, bluetoothDeviceManagerProvider, bluetoothManagerProvider, deviceBleSettingsManagerProvider, schedulerProvider));
      // The repository provider is memoized, so any interactor built here shares one repository.
      // Because the interactor is memoized too, the first getDeviceInteractor call creates the
      // repository and then the interactor, and later calls return that same interactor.
      this.provideDeviceInteractorProvider = DoubleCheck.provider(DeviceSdkModule_ProvideDeviceInteractorFactory.create(deviceSdkModuleParam, provideDeviceRepositoryProvider, schedulerProvider));
    }

    @Override
    public DeviceInteractor getDeviceInteractor() {
      return provideDeviceInteractorProvider.get();
    }
  }

  private static final class Builder implements DeviceSdkComponent.Builder {
    private BluetoothDeviceManagerProvider bluetoothDeviceManagerProvider;

    private BluetoothManager bluetoothManager;

    private DeviceProtocol protocol;

    private DeviceDAO dao;

    private DeviceBleSettingsManager deviceBleSettingsManager;

    private Scheduler scheduler;

    @Override
    public Builder bluetoothDeviceManagerProvider(
        BluetoothDeviceManagerProvider bluetoothDeviceManagerProvider) {
      // Each setter rejects null at once with NullPointerException and returns this for chaining.
      // Calling a setter twice keeps the later value.
      this.bluetoothDeviceManagerProvider = Preconditions.checkNotNull(bluetoothDeviceManagerProvider);
      return this;
    }

    @Override
    public Builder bluetoothManager(BluetoothManager bluetoothManager) {
      this.bluetoothManager = Preconditions.checkNotNull(bluetoothManager);
      return this;
    }

    @Override
    public Builder protocol(DeviceProtocol protocol) {
      this.protocol = Preconditions.checkNotNull(protocol);
      return this;
    }

    @Override
    public Builder dao(DeviceDAO dao) {
      this.dao = Preconditions.checkNotNull(dao);
      return this;
    }

    @Override
    public Builder deviceBleSettingsManager(
        DeviceBleSettingsManager deviceBleSettingsManager) {
      this.deviceBleSettingsManager = Preconditions.checkNotNull(deviceBleSettingsManager);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public DeviceSdkComponent build() {
      // Checks run in this fixed order, so the IllegalStateException names the first missing
      // input. For example, with both bluetoothManager and dao unset, the error names
      // BluetoothManager.
      Preconditions.checkBuilderRequirement(bluetoothDeviceManagerProvider, BluetoothDeviceManagerProvider.class);
      Preconditions.checkBuilderRequirement(bluetoothManager, BluetoothManager.class);
      Preconditions.checkBuilderRequirement(protocol, DeviceProtocol.class);
      Preconditions.checkBuilderRequirement(dao, DeviceDAO.class);
      Preconditions.checkBuilderRequirement(deviceBleSettingsManager, DeviceBleSettingsManager.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // build() creates a new DeviceSdkModule on every call, so two components never share
      // memoized repositories or interactors.
      return new DeviceSdkComponentImpl(new DeviceSdkModule(), bluetoothDeviceManagerProvider, bluetoothManager, protocol, dao, deviceBleSettingsManager, scheduler);
    }
  }
}
