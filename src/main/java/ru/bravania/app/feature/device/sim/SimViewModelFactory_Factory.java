/*
 * Creates SimViewModelFactory instances for the dependency graph. It holds Providers for the demo
 * manager, device interactor, navigator and UI scheduler. On each get() it resolves all four and
 * passes them, in that order, to newInstance, which calls the constructor. create and newInstance
 * are static shortcuts for building the provider wrapper or a single instance.
 */
package ru.bravania.app.feature.device.sim;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class SimViewModelFactory_Factory implements Factory<SimViewModelFactory> {
  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SimViewModelFactory_Factory(Provider<DemoManager> demoManagerProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.demoManagerProvider = demoManagerProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SimViewModelFactory get() {
    // Each call resolves the four providers in turn and returns a brand-new SimViewModelFactory.
    // Repeated calls share dependencies only if the providers themselves return shared objects.
    return newInstance(demoManagerProvider.get(), deviceInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static SimViewModelFactory_Factory create(Provider<DemoManager> demoManagerProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SimViewModelFactory_Factory(demoManagerProvider, deviceInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Argument order must match the SimViewModelFactory constructor. Swapping the two Scheduler-free
   * types would not compile, but reordering providers in get() must keep this same order.
   */
  public static SimViewModelFactory newInstance(DemoManager demoManager,
      DeviceInteractor deviceInteractor, DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    return new SimViewModelFactory(demoManager, deviceInteractor, navigator, uiScheduler);
  }
}
