/*
 * Supplies the RateAppAvailabilityManager from RateAppModule, which needs six collaborators: the
 * device and cmd interactors, a TimeProvider, the RateAppStorage, the AppLaunchCounter and an
 * RxJava Scheduler. The constructor only stores the module and the providers, and nothing is
 * resolved until get() runs. get() then pulls one value from each provider and passes them to the
 * static provide method. The component may call that static method directly when it already holds
 * the values, skipping the factory object.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;
import ru.bravania.app.inapppopup.rate.RateAppAvailabilityManager;
import ru.bravania.app.inapppopup.rate.RateAppStorage;
import ru.bravania.app.logincounter.AppLaunchCounter;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

/**
 * The order must match the module method: device, cmd, time, storage, launch counter, scheduler.
 */
public final class RateAppModule_ProvideRateAppAvailabilityManagerFactory implements Factory<RateAppAvailabilityManager> {
  private final RateAppModule module;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<RateAppStorage> rateAppStorageProvider;

  private final Provider<AppLaunchCounter> appLaunchCounterProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Only stores references. Keeping providers rather than values lets the factory exist before any
   * of its dependencies are built.
   */
  public RateAppModule_ProvideRateAppAvailabilityManagerFactory(RateAppModule module, Provider<DeviceInteractor> deviceInteractorProvider, Provider<CmdInteractor> cmdInteractorProvider, Provider<TimeProvider> timeProvider, Provider<RateAppStorage> rateAppStorageProvider, Provider<AppLaunchCounter> appLaunchCounterProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.timeProvider = timeProvider;
    this.rateAppStorageProvider = rateAppStorageProvider;
    this.appLaunchCounterProvider = appLaunchCounterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RateAppAvailabilityManager get() {
    // The providers are resolved left to right on each call. Any work done while creating the
    // interactors, storage or counter happens in this order, and happens again on every get()
    // unless those bindings are scoped.
    return provideRateAppAvailabilityManager(module, deviceInteractorProvider.get(), cmdInteractorProvider.get(), timeProvider.get(), rateAppStorageProvider.get(), appLaunchCounterProvider.get(), schedulerProvider.get());
  }

  public static RateAppModule_ProvideRateAppAvailabilityManagerFactory create(RateAppModule module, Provider<DeviceInteractor> deviceInteractorProvider, Provider<CmdInteractor> cmdInteractorProvider, Provider<TimeProvider> timeProvider, Provider<RateAppStorage> rateAppStorageProvider, Provider<AppLaunchCounter> appLaunchCounterProvider, Provider<Scheduler> schedulerProvider) {
    return new RateAppModule_ProvideRateAppAvailabilityManagerFactory(module, deviceInteractorProvider, cmdInteractorProvider, timeProvider, rateAppStorageProvider, appLaunchCounterProvider, schedulerProvider);
  }

  public static RateAppAvailabilityManager provideRateAppAvailabilityManager(RateAppModule instance, DeviceInteractor deviceInteractor, CmdInteractor cmdInteractor, TimeProvider timeProvider, RateAppStorage rateAppStorage, AppLaunchCounter appLaunchCounter, Scheduler scheduler) {
    // The six arguments are passed on unchanged, and a null manager from the module raises a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRateAppAvailabilityManager(deviceInteractor, cmdInteractor, timeProvider, rateAppStorage, appLaunchCounter, scheduler));
  }
}
