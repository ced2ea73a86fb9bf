/*
 * Creates AppSupportViewModelFactory instances from six injected providers. The constructor only
 * stores the providers, and each get call pulls one value from every provider and passes them to
 * newInstance. create wraps the providers in a new instance of this class, and newInstance lets
 * callers that already hold the six values build the factory directly.
 */
package ru.bravania.app.feature.appsupport.main;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor;
import ru.bravania.app.AppConfig;
import ru.bravania.app.feature.appsupport.navigator.AppSupportFeatureNavigator;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppSupportViewModelFactory_Factory implements Factory<AppSupportViewModelFactory> {
  // The six providers, one per constructor argument of AppSupportViewModelFactory, are kept in the
  // same order.
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<SpotlightInteractor> spotlightInteractorProvider;

  private final Provider<AppSupportFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AppSupportViewModelFactory_Factory(Provider<AppConfig> appConfigProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<SpotlightInteractor> spotlightInteractorProvider,
      Provider<AppSupportFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.appConfigProvider = appConfigProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.spotlightInteractorProvider = spotlightInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AppSupportViewModelFactory get() {
    // Providers are queried on every call, in argument order. Whether each value is new or shared
    // depends on how that provider is bound.
    return newInstance(appConfigProvider.get(), deviceInteractorProvider.get(), cmdInteractorProvider.get(), spotlightInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static AppSupportViewModelFactory_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<SpotlightInteractor> spotlightInteractorProvider,
      Provider<AppSupportFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Creates a new wrapper on every call. Nothing is resolved until get runs.
    return new AppSupportViewModelFactory_Factory(appConfigProvider, deviceInteractorProvider, cmdInteractorProvider, spotlightInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static AppSupportViewModelFactory newInstance(AppConfig appConfig,
      DeviceInteractor deviceInteractor, CmdInteractor cmdInteractor,
      SpotlightInteractor spotlightInteractor, AppSupportFeatureNavigator navigator,
      Scheduler uiScheduler) {
    // The argument order must match the AppSupportViewModelFactory constructor, because several
    // parameters are passed straight through in sequence.
    return new AppSupportViewModelFactory(appConfig, deviceInteractor, cmdInteractor, spotlightInteractor, navigator, uiScheduler);
  }
}
