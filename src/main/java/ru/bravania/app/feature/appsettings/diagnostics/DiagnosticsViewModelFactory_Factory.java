/*
 * Dagger factory that builds a DiagnosticsViewModelFactory from five providers: push kit manager,
 * device, diagnostics and profile interactors, and a UI scheduler. create wraps the providers, get
 * resolves each provider on every call and passes the results to newInstance, and newInstance
 * calls the constructor directly.
 */
package ru.bravania.app.feature.appsettings.diagnostics;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.pushkit.domain.PushKitManager;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

/**
 * Holds providers rather than instances, so each dependency is resolved when get runs and not when
 * the factory is built.
 */
public final class DiagnosticsViewModelFactory_Factory implements Factory<DiagnosticsViewModelFactory> {
  private final Provider<PushKitManager> pushKitManagerProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<DiagnosticsInteractor> diagnosticsInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public DiagnosticsViewModelFactory_Factory(Provider<PushKitManager> pushKitManagerProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DiagnosticsInteractor> diagnosticsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.pushKitManagerProvider = pushKitManagerProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.diagnosticsInteractorProvider = diagnosticsInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Each call makes a new DiagnosticsViewModelFactory; whether the dependencies are shared depends
   * on the scoping of the providers passed in.
   */
  @Override
  public DiagnosticsViewModelFactory get() {
    // The arguments are resolved left to right in constructor order: push kit manager, device,
    // diagnostics, profile interactor, then UI scheduler.
    return newInstance(pushKitManagerProvider.get(), deviceInteractorProvider.get(), diagnosticsInteractorProvider.get(), profileInteractorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static entry point used to build the factory from its providers.
   */
  public static DiagnosticsViewModelFactory_Factory create(
      Provider<PushKitManager> pushKitManagerProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DiagnosticsInteractor> diagnosticsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new DiagnosticsViewModelFactory_Factory(pushKitManagerProvider, deviceInteractorProvider, diagnosticsInteractorProvider, profileInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Lets callers that already have concrete dependencies build the target without going through
   * providers.
   */
  public static DiagnosticsViewModelFactory newInstance(PushKitManager pushKitManager,
      DeviceInteractor deviceInteractor, DiagnosticsInteractor diagnosticsInteractor,
      ProfileInteractor profileInteractor, Scheduler uiScheduler) {
    return new DiagnosticsViewModelFactory(pushKitManager, deviceInteractor, diagnosticsInteractor, profileInteractor, uiScheduler);
  }
}
