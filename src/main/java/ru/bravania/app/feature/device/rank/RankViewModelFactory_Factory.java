/*
 * Creates RankViewModelFactory objects for Dagger from four providers: a DeviceInteractor, a
 * StatusTypeTextProvider, a DeviceFeatureNavigator and a Scheduler. The constructor and create
 * only store them. get() resolves them in order and passes the results to newInstance, which calls
 * the constructor.
 */
package ru.bravania.app.feature.device.rank;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.common.StatusTypeTextProvider;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class RankViewModelFactory_Factory implements Factory<RankViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<StatusTypeTextProvider> statusTypeTextProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RankViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<StatusTypeTextProvider> statusTypeTextProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.statusTypeTextProvider = statusTypeTextProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RankViewModelFactory get() {
    // The providers are resolved again on each call, giving a new RankViewModelFactory every time.
    // An exception from one provider aborts the call before the rest are queried.
    return newInstance(deviceInteractorProvider.get(), statusTypeTextProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static RankViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<StatusTypeTextProvider> statusTypeTextProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RankViewModelFactory_Factory(deviceInteractorProvider, statusTypeTextProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Use this when the four dependencies are already at hand; the order must match the
   * RankViewModelFactory constructor.
   */
  public static RankViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      StatusTypeTextProvider statusTypeTextProvider, DeviceFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new RankViewModelFactory(deviceInteractor, statusTypeTextProvider, navigator, uiScheduler);
  }
}
