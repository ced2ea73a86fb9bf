/*
 * Builds TimerViewModelFactory objects for Dagger from three providers: a DeviceInteractor, an
 * ElapsedTimeFormatter and a Scheduler. create() wraps a set of providers into this factory. Each
 * later get() call pulls one value from every provider and passes them to the static newInstance,
 * which runs the constructor.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.util.ElapsedTimeFormatter;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class TimerViewModelFactory_Factory implements Factory<TimerViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<ElapsedTimeFormatter> timeFormatterProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TimerViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ElapsedTimeFormatter> timeFormatterProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TimerViewModelFactory get() {
    // Every call asks each provider again and builds a new TimerViewModelFactory, so this class
    // caches nothing. The argument order here must match newInstance and the constructor.
    return newInstance(deviceInteractorProvider.get(), timeFormatterProvider.get(), uiSchedulerProvider.get());
  }

  public static TimerViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ElapsedTimeFormatter> timeFormatterProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TimerViewModelFactory_Factory(deviceInteractorProvider, timeFormatterProvider, uiSchedulerProvider);
  }

  /**
   * Static entry point that builds the object from values the caller already has, bypassing the
   * providers.
   */
  public static TimerViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      ElapsedTimeFormatter timeFormatter, Scheduler uiScheduler) {
    return new TimerViewModelFactory(deviceInteractor, timeFormatter, uiScheduler);
  }
}
