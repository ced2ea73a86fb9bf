/*
 * Builds ObdErrorsViewModelFactory objects on demand from four stored providers, as a
 * dagger.internal.Factory. The constructor or create only keeps the providers. get reads one value
 * from each and passes them to newInstance, which calls the target constructor.
 */
package ru.bravania.app.feature.device.settings.can;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.obd.domain.ObdInteractor;

public final class ObdErrorsViewModelFactory_Factory implements Factory<ObdErrorsViewModelFactory> {
  /**
   * The id is a boxed Long, and newInstance unboxes it to long, so a provider that returns null
   * makes get throw NullPointerException.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<ObdInteractor> obdInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ObdErrorsViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ObdInteractor> obdInteractorProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.obdInteractorProvider = obdInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ObdErrorsViewModelFactory get() {
    // Every call asks all four providers again and returns a new object, so nothing is cached
    // here; any reuse depends on the providers.
    return newInstance(deviceIdProvider.get(), deviceInteractorProvider.get(), obdInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static ObdErrorsViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ObdInteractor> obdInteractorProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ObdErrorsViewModelFactory_Factory(deviceIdProvider, deviceInteractorProvider, obdInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Arguments are taken by position and must stay in the same order as the
   * ObdErrorsViewModelFactory constructor.
   */
  public static ObdErrorsViewModelFactory newInstance(long deviceId,
      DeviceInteractor deviceInteractor, ObdInteractor obdInteractor, Scheduler uiScheduler) {
    return new ObdErrorsViewModelFactory(deviceId, deviceInteractor, obdInteractor, uiScheduler);
  }
}
