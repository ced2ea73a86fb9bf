/*
 * Creates EmergencyViewModel objects for Dagger from five providers, covering device access,
 * authentication, command storage, the command manager and a UI scheduler. The constructor only
 * keeps the providers. Every get call resolves all five again and constructs a new view model, so
 * no instance is shared between calls unless a provider itself returns a shared object. The static
 * newInstance performs the same construction from ready values, and create is the usual way to
 * obtain the factory.
 */
package ru.bravania.app.feature.emergencywidget;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.emergencywidget.domain.CommandManager;
import ru.bravania.app.feature.emergencywidget.domain.CommandStorage;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class EmergencyViewModel_Factory implements Factory<EmergencyViewModel> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<CommandStorage> storageProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public EmergencyViewModel_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<CommandStorage> storageProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.storageProvider = storageProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public EmergencyViewModel get() {
    // The argument order here is what ties each provider to its constructor parameter. The
    // scheduler is last and is treated by the view model as its UI scheduler.
    return newInstance(deviceInteractorProvider.get(), authInteractorProvider.get(), storageProvider.get(), commandManagerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * This method only stores the providers. Nothing is resolved until get, so creation order among
   * providers does not matter at this point.
   */
  public static EmergencyViewModel_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<CommandStorage> storageProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new EmergencyViewModel_Factory(deviceInteractorProvider, authInteractorProvider, storageProvider, commandManagerProvider, uiSchedulerProvider);
  }

  /**
   * Each call builds a new view model. The caller owns the result, and nothing is cached in this
   * class.
   */
  public static EmergencyViewModel newInstance(DeviceInteractor deviceInteractor,
      AuthInteractor authInteractor, CommandStorage storage, CommandManager commandManager,
      Scheduler uiScheduler) {
    return new EmergencyViewModel(deviceInteractor, authInteractor, storage, commandManager, uiScheduler);
  }
}
