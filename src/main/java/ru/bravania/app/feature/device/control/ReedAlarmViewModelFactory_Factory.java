/*
 * Supplies ReedAlarmViewModelFactory objects to the Dagger graph from a device interactor, a
 * feature navigator and a UI scheduler, each taken from a provider. create stores the providers,
 * get resolves them on each call, and newInstance builds the result. The same path lets tests pass
 * ready objects straight to newInstance.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class ReedAlarmViewModelFactory_Factory implements Factory<ReedAlarmViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ReedAlarmViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Calls the three providers in argument order and builds a new ReedAlarmViewModelFactory each
   * time; sharing of the navigator or interactor depends on the providers' scopes.
   */
  @Override
  public ReedAlarmViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static ReedAlarmViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ReedAlarmViewModelFactory_Factory(deviceInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * The arguments are passed to the constructor by position in this order.
   */
  public static ReedAlarmViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    return new ReedAlarmViewModelFactory(deviceInteractor, navigator, uiScheduler);
  }
}
