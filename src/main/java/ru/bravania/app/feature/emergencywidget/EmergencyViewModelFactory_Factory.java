/*
 * Builds EmergencyViewModelFactory instances for Dagger from five providers: device and auth
 * interactors, command storage, command manager and a scheduler. The providers are stored at
 * construction and only queried in get. Each get call therefore asks every provider again and
 * returns a fresh factory object. Whether the dependencies inside are shared depends on the
 * providers passed in. newInstance exposes the plain constructor call for code that already holds
 * the values.
 */
package ru.bravania.app.feature.emergencywidget;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.emergencywidget.domain.CommandManager;
import ru.bravania.app.feature.emergencywidget.domain.CommandStorage;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class EmergencyViewModelFactory_Factory implements Factory<EmergencyViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<CommandStorage> storageProvider;

  private final Provider<CommandManager> managerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public EmergencyViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<CommandStorage> storageProvider,
      Provider<CommandManager> managerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.storageProvider = storageProvider;
    this.managerProvider = managerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EmergencyViewModelFactory get() {
    // Providers are called left to right, and their results must line up with the constructor's
    // parameter order. Swapping storage and manager providers of different types would not
    // compile, but same-typed ones would.
    return newInstance(deviceInteractorProvider.get(), authInteractorProvider.get(), storageProvider.get(), managerProvider.get(), schedulerProvider.get());
  }

  /**
   * No provider is queried here, so providers whose targets are not yet constructible can be
   * passed in safely as long as they are ready by the first get.
   */
  public static EmergencyViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<CommandStorage> storageProvider,
      Provider<CommandManager> managerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new EmergencyViewModelFactory_Factory(deviceInteractorProvider, authInteractorProvider, storageProvider, managerProvider, schedulerProvider);
  }

  /**
   * The scheduler is received here as uiScheduler, and it is passed on in the fifth position,
   * after the command manager.
   */
  public static EmergencyViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      AuthInteractor authInteractor, CommandStorage storage, CommandManager manager,
      Scheduler uiScheduler) {
    return new EmergencyViewModelFactory(deviceInteractor, authInteractor, storage, manager, uiScheduler);
  }
}
