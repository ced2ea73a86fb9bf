/*
 * Creates DeviceSettingsViewModelFactory objects from seven providers, covering a locale string,
 * the navigator, three interactors, the demo manager and the UI scheduler. Construction, whether
 * through the constructor or through create, only stores the providers. Each get call resolves all
 * seven, in the parameter order of newInstance, and passes them to the target constructor. Because
 * nothing is resolved earlier, a provider that cannot supply its value surfaces the failure only
 * when get runs.
 */
package ru.bravania.app.feature.device.settings;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.obd.domain.ObdInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;

public final class DeviceSettingsViewModelFactory_Factory implements Factory<DeviceSettingsViewModelFactory> {
  /**
   * The locale comes through a plain String provider and is passed on unchanged; nothing here
   * parses or checks its format.
   */
  private final Provider<String> localeProvider;

  /**
   * This provider's value goes into the second parameter of newInstance, the one named navigator.
   */
  private final Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<ObdInteractor> obdInteractorProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public DeviceSettingsViewModelFactory_Factory(Provider<String> localeProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<ObdInteractor> obdInteractorProvider, Provider<DemoManager> demoManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.localeProvider = localeProvider;
    this.deviceFeatureNavigatorProvider = deviceFeatureNavigatorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.obdInteractorProvider = obdInteractorProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DeviceSettingsViewModelFactory get() {
    // All seven providers are queried on every call, left to right, so each result is a separate
    // DeviceSettingsViewModelFactory built from whatever each provider returns at that moment.
    return newInstance(localeProvider.get(), deviceFeatureNavigatorProvider.get(), deviceInteractorProvider.get(), vehiclesInteractorProvider.get(), obdInteractorProvider.get(), demoManagerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static twin of the constructor; the parameter order has to match the constructor's, since the
   * seven providers are forwarded positionally.
   */
  public static DeviceSettingsViewModelFactory_Factory create(Provider<String> localeProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<ObdInteractor> obdInteractorProvider, Provider<DemoManager> demoManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new DeviceSettingsViewModelFactory_Factory(localeProvider, deviceFeatureNavigatorProvider, deviceInteractorProvider, vehiclesInteractorProvider, obdInteractorProvider, demoManagerProvider, uiSchedulerProvider);
  }

  /**
   * Builds the factory directly from already resolved values, bypassing every provider.
   */
  public static DeviceSettingsViewModelFactory newInstance(String locale,
      DeviceFeatureNavigator navigator, DeviceInteractor deviceInteractor,
      VehiclesInteractor vehiclesInteractor, ObdInteractor obdInteractor,
      DemoManager demoManager, Scheduler uiScheduler) {
    return new DeviceSettingsViewModelFactory(locale, navigator, deviceInteractor, vehiclesInteractor, obdInteractor, demoManager, uiScheduler);
  }
}
