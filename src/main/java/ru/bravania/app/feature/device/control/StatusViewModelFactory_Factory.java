/*
 * Supplies StatusViewModelFactory objects to the Dagger graph from three providers: a device
 * interactor, a feature navigator and a UI scheduler. create wraps the providers, and get resolves
 * all three on every call and forwards them to newInstance. newInstance is also usable directly
 * when the three objects are already at hand.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class StatusViewModelFactory_Factory implements Factory<StatusViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Stores the providers without null checks; any failure to resolve them surfaces only from get.
   */
  public StatusViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Calls the providers in argument order and builds a distinct StatusViewModelFactory on each
   * call.
   */
  @Override
  public StatusViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static StatusViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new StatusViewModelFactory_Factory(deviceInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static StatusViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    return new StatusViewModelFactory(deviceInteractor, navigator, uiScheduler);
  }
}
