/*
 * Supplies BleSettingsViewModelFactory objects from five providers, including a boxed Boolean flag
 * for whether Bluetooth permission is required. The constructor and create only store the
 * providers. Each get call resolves all five, in newInstance's parameter order, and forwards them
 * to the target constructor.
 */
package ru.bravania.app.feature.device.settings.ble;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class BleSettingsViewModelFactory_Factory implements Factory<BleSettingsViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  /**
   * newInstance takes a primitive boolean, so this Boolean is unboxed during get, and a null from
   * the provider throws a NullPointerException. For example, if the provider returns true, the
   * factory is built with bluetoothPermissionRequired set to true.
   */
  private final Provider<Boolean> bluetoothPermissionRequiredProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BleSettingsViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Boolean> bluetoothPermissionRequiredProvider,
      Provider<DemoManager> demoManagerProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.bluetoothPermissionRequiredProvider = bluetoothPermissionRequiredProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BleSettingsViewModelFactory get() {
    // Arguments are resolved left to right, from device interactor to UI scheduler, and each call
    // creates a new BleSettingsViewModelFactory.
    return newInstance(deviceInteractorProvider.get(), bluetoothPermissionRequiredProvider.get(), demoManagerProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static BleSettingsViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Boolean> bluetoothPermissionRequiredProvider,
      Provider<DemoManager> demoManagerProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BleSettingsViewModelFactory_Factory(deviceInteractorProvider, bluetoothPermissionRequiredProvider, demoManagerProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * The parameter named interactor receives the value from deviceInteractorProvider; values are
   * forwarded positionally, so this order has to stay in step with get and with the target
   * constructor.
   */
  public static BleSettingsViewModelFactory newInstance(DeviceInteractor interactor,
      boolean bluetoothPermissionRequired, DemoManager demoManager,
      DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    return new BleSettingsViewModelFactory(interactor, bluetoothPermissionRequired, demoManager, navigator, uiScheduler);
  }
}
