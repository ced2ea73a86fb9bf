/*
 * Creates ReedViewModelFactory instances from three stored providers as a dagger.internal.Factory.
 * get resolves the interactor, navigator and scheduler, then passes them to newInstance.
 */
package ru.bravania.app.feature.device.settings.reed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class ReedViewModelFactory_Factory implements Factory<ReedViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  /**
   * Supplies the DeviceFeatureNavigator. Only the field is named navigatorProvider, unlike the
   * field names in the other factories.
   */
  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ReedViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ReedViewModelFactory get() {
    // Each call reads all three providers again and returns a new ReedViewModelFactory; nothing is
    // cached.
    return newInstance(deviceInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static ReedViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ReedViewModelFactory_Factory(deviceInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Takes no device id, unlike most factories in this package group, so the target receives only
   * the interactor, navigator and scheduler.
   */
  public static ReedViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    return new ReedViewModelFactory(deviceInteractor, navigator, uiScheduler);
  }
}
