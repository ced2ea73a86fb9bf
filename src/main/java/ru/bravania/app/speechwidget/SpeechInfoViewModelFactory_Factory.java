/*
 * Supplies SpeechInfoViewModelFactory instances from three providers: device interactor, command
 * interactor and scheduler. No caching happens here, so each get resolves all three providers and
 * builds a new factory. create wraps providers for graph wiring, while newInstance builds directly
 * from values already in hand.
 */
package ru.bravania.app.speechwidget;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class SpeechInfoViewModelFactory_Factory implements Factory<SpeechInfoViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SpeechInfoViewModelFactory_Factory(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider, Provider<Scheduler> schedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SpeechInfoViewModelFactory get() {
    // The providers are resolved in argument order on every call, and any reuse depends on how
    // those providers are scoped.
    return newInstance(deviceInteractorProvider.get(), cmdInteractorProvider.get(), schedulerProvider.get());
  }

  public static SpeechInfoViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider, Provider<Scheduler> schedulerProvider) {
    return new SpeechInfoViewModelFactory_Factory(deviceInteractorProvider, cmdInteractorProvider, schedulerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three values.
   */
  public static SpeechInfoViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      CmdInteractor cmdInteractor, Scheduler scheduler) {
    return new SpeechInfoViewModelFactory(deviceInteractor, cmdInteractor, scheduler);
  }
}
