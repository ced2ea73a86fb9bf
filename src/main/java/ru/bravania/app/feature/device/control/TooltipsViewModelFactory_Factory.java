/*
 * Builds TooltipsViewModelFactory objects for Dagger from providers of a DeviceInteractor, a
 * CmdInteractor and a Scheduler. create() stores the providers. get() resolves each provider once
 * per call and hands the values to newInstance, which calls the constructor in the same order.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class TooltipsViewModelFactory_Factory implements Factory<TooltipsViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TooltipsViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TooltipsViewModelFactory get() {
    // No instance is reused: each get() returns a new TooltipsViewModelFactory built from whatever
    // the providers return at that moment.
    return newInstance(deviceInteractorProvider.get(), cmdInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static TooltipsViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new TooltipsViewModelFactory_Factory(deviceInteractorProvider, cmdInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Lets the values be supplied directly instead of through providers.
   */
  public static TooltipsViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      CmdInteractor cmdInteractor, Scheduler uiScheduler) {
    return new TooltipsViewModelFactory(deviceInteractor, cmdInteractor, uiScheduler);
  }
}
