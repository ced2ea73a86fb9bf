/*
 * Builds DeviceFeatureViewModelFactory instances for Dagger from seven dependencies:
 * authentication, device and app-settings interactors, the device feature navigator, the app
 * launch counter, the demo manager and a UI Scheduler. The constructor only stores providers. Each
 * get() resolves all seven and passes them to newInstance, which calls the product's constructor.
 * The static create() and newInstance() let wiring code build this factory or the product
 * directly.
 */
package ru.bravania.app.feature.device;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.app.logincounter.AppLaunchCounter;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class DeviceFeatureViewModelFactory_Factory implements Factory<DeviceFeatureViewModelFactory> {
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<AppLaunchCounter> appLaunchCounterProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Only stores the providers, so constructing this factory creates none of the dependencies.
   */
  public DeviceFeatureViewModelFactory_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider, Provider<DemoManager> demoManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.appLaunchCounterProvider = appLaunchCounterProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DeviceFeatureViewModelFactory get() {
    // Providers are asked in constructor-argument order on every call, and nothing is cached, so
    // each get() returns a new DeviceFeatureViewModelFactory. Whether its dependencies are shared
    // between calls depends on what each provider returns.
    return newInstance(authInteractorProvider.get(), deviceInteractorProvider.get(), appSettingsInteractorProvider.get(), navigatorProvider.get(), appLaunchCounterProvider.get(), demoManagerProvider.get(), uiSchedulerProvider.get());
  }

  public static DeviceFeatureViewModelFactory_Factory create(
      Provider<AuthInteractor> authInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider, Provider<DemoManager> demoManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new DeviceFeatureViewModelFactory_Factory(authInteractorProvider, deviceInteractorProvider, appSettingsInteractorProvider, navigatorProvider, appLaunchCounterProvider, demoManagerProvider, uiSchedulerProvider);
  }

  public static DeviceFeatureViewModelFactory newInstance(AuthInteractor authInteractor,
      DeviceInteractor deviceInteractor, AppSettingsInteractor appSettingsInteractor,
      DeviceFeatureNavigator navigator, AppLaunchCounter appLaunchCounter, DemoManager demoManager,
      Scheduler uiScheduler) {
    // Arguments pass through unchanged, in the order the DeviceFeatureViewModelFactory constructor
    // declares them.
    return new DeviceFeatureViewModelFactory(authInteractor, deviceInteractor, appSettingsInteractor, navigator, appLaunchCounter, demoManager, uiScheduler);
  }
}
