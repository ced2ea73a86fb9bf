/*
 * Dagger factory that produces a CmdConfirmationViewModelFactory from seven providers: device, app
 * settings, command and security interactors, a device update priority storage, the command
 * parameters and a UI scheduler. create only wraps the providers in a new factory. get reads one
 * value from each provider in field order and hands them to newInstance. newInstance passes them
 * straight to the constructor, so no value is cached or checked here.
 */
package ru.bravania.app.feature.cmdconfirmation;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.cmdconfirmation.model.CmdParams;
import ru.bravania.app.util.DeviceUpdatePriorityStorage;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;

public final class CmdConfirmationViewModelFactory_Factory implements Factory<CmdConfirmationViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<SecurityInteractor> securityInteractorProvider;

  private final Provider<DeviceUpdatePriorityStorage> deviceUpdatePriorityStorageProvider;

  /**
   * Supplies the CmdParams value. Unlike the other inputs, DaggerCmdConfirmationViewComponent
   * takes this one from its builder instead of from the app component.
   */
  private final Provider<CmdParams> cmdParamsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public CmdConfirmationViewModelFactory_Factory(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<DeviceUpdatePriorityStorage> deviceUpdatePriorityStorageProvider,
      Provider<CmdParams> cmdParamsProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.securityInteractorProvider = securityInteractorProvider;
    this.deviceUpdatePriorityStorageProvider = deviceUpdatePriorityStorageProvider;
    this.cmdParamsProvider = cmdParamsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CmdConfirmationViewModelFactory get() {
    // A new CmdConfirmationViewModelFactory results from every call. If any provider throws, no
    // instance is built and the exception reaches the caller.
    return newInstance(deviceInteractorProvider.get(), appSettingsInteractorProvider.get(), cmdInteractorProvider.get(), securityInteractorProvider.get(), deviceUpdatePriorityStorageProvider.get(), cmdParamsProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static entry point for building this factory. It stores the providers without calling them, so
   * nothing is resolved until get runs.
   */
  public static CmdConfirmationViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<DeviceUpdatePriorityStorage> deviceUpdatePriorityStorageProvider,
      Provider<CmdParams> cmdParamsProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new CmdConfirmationViewModelFactory_Factory(deviceInteractorProvider, appSettingsInteractorProvider, cmdInteractorProvider, securityInteractorProvider, deviceUpdatePriorityStorageProvider, cmdParamsProvider, uiSchedulerProvider);
  }

  /**
   * Lets code that already holds the seven dependencies build the target without providers. It
   * adds nothing beyond the constructor call.
   */
  public static CmdConfirmationViewModelFactory newInstance(
      DeviceInteractor deviceInteractor, AppSettingsInteractor appSettingsInteractor,
      CmdInteractor cmdInteractor, SecurityInteractor securityInteractor,
      DeviceUpdatePriorityStorage deviceUpdatePriorityStorage, CmdParams cmdParams,
      Scheduler uiScheduler) {
    return new CmdConfirmationViewModelFactory(deviceInteractor, appSettingsInteractor, cmdInteractor, securityInteractor, deviceUpdatePriorityStorage, cmdParams, uiScheduler);
  }
}
