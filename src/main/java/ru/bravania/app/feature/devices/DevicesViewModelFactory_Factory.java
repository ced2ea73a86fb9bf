/*
 * Builds DevicesViewModelFactory objects for the dependency-injection graph from five providers:
 * the user interactor, the devices navigator, the demo manager, the app-launch counter and a UI
 * scheduler. create only wraps the providers. Each get call asks every provider for a value at
 * that moment and passes the values, in constructor order, to newInstance, which is the single
 * place the constructor is called. Whether repeated get calls share dependencies depends on how
 * the providers are scoped, not on this class.
 */
package ru.bravania.app.feature.devices;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feature.devices.navigator.DevicesFeatureNavigator;
import ru.bravania.app.logincounter.AppLaunchCounter;
import ru.bravania.sdk.user.domain.UserInteractor;

public final class DevicesViewModelFactory_Factory implements Factory<DevicesViewModelFactory> {
  /**
   * Kept unresolved so that nothing is fetched until get runs; the other four provider fields
   * follow the same rule.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<DevicesFeatureNavigator> navigatorProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<AppLaunchCounter> appLaunchCounterProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public DevicesViewModelFactory_Factory(Provider<UserInteractor> userInteractorProvider,
      Provider<DevicesFeatureNavigator> navigatorProvider,
      Provider<DemoManager> demoManagerProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.appLaunchCounterProvider = appLaunchCounterProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DevicesViewModelFactory get() {
    // The provider order here must match the DevicesViewModelFactory constructor, because
    // newInstance forwards its arguments by position.
    return newInstance(userInteractorProvider.get(), navigatorProvider.get(), demoManagerProvider.get(), appLaunchCounterProvider.get(), uiSchedulerProvider.get());
  }

  public static DevicesViewModelFactory_Factory create(
      Provider<UserInteractor> userInteractorProvider,
      Provider<DevicesFeatureNavigator> navigatorProvider,
      Provider<DemoManager> demoManagerProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new DevicesViewModelFactory_Factory(userInteractorProvider, navigatorProvider, demoManagerProvider, appLaunchCounterProvider, uiSchedulerProvider);
  }

  public static DevicesViewModelFactory newInstance(UserInteractor userInteractor,
      DevicesFeatureNavigator navigator, DemoManager demoManager,
      AppLaunchCounter appLaunchCounter, Scheduler uiScheduler) {
    return new DevicesViewModelFactory(userInteractor, navigator, demoManager, appLaunchCounter, uiScheduler);
  }
}
