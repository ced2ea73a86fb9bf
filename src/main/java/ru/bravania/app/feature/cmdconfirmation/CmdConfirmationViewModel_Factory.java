/*
 * Dagger factory that produces the CmdConfirmationViewModel itself from the same seven kinds of
 * input that CmdConfirmationViewModelFactory_Factory uses: device, app settings, command and
 * security interactors, a device update priority storage, command parameters and a UI scheduler.
 * create stores the providers. get resolves each one in field order and passes the values through
 * newInstance to the view model constructor.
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

public final class CmdConfirmationViewModel_Factory implements Factory<CmdConfirmationViewModel> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<SecurityInteractor> securityInteractorProvider;

  private final Provider<DeviceUpdatePriorityStorage> deviceUpdatePriorityStorageProvider;

  /**
   * Supplies the command parameters, which the constructor receives as its sixth argument under
   * the name cmdParamsInput.
   */
  private final Provider<CmdParams> cmdParamsInputProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The providers are stored as given, without null checks and without calling them.
   */
  public CmdConfirmationViewModel_Factory(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<DeviceUpdatePriorityStorage> deviceUpdatePriorityStorageProvider,
      Provider<CmdParams> cmdParamsInputProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.securityInteractorProvider = securityInteractorProvider;
    this.deviceUpdatePriorityStorageProvider = deviceUpdatePriorityStorageProvider;
    this.cmdParamsInputProvider = cmdParamsInputProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CmdConfirmationViewModel get() {
    // Builds a new view model on each call with no caching. Two calls therefore give two view
    // models, even when the providers return shared dependencies.
    return newInstance(deviceInteractorProvider.get(), appSettingsInteractorProvider.get(), cmdInteractorProvider.get(), securityInteractorProvider.get(), deviceUpdatePriorityStorageProvider.get(), cmdParamsInputProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get runs.
   */
  public static CmdConfirmationViewModel_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<DeviceUpdatePriorityStorage> deviceUpdatePriorityStorageProvider,
      Provider<CmdParams> cmdParamsInputProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new CmdConfirmationViewModel_Factory(deviceInteractorProvider, appSettingsInteractorProvider, cmdInteractorProvider, securityInteractorProvider, deviceUpdatePriorityStorageProvider, cmdParamsInputProvider, uiSchedulerProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the seven values. The argument order
   * follows the view model constructor exactly.
   */
  public static CmdConfirmationViewModel newInstance(DeviceInteractor deviceInteractor,
      AppSettingsInteractor appSettingsInteractor, CmdInteractor cmdInteractor,
      SecurityInteractor securityInteractor,
      DeviceUpdatePriorityStorage deviceUpdatePriorityStorage, CmdParams cmdParamsInput,
      Scheduler uiScheduler) {
    return new CmdConfirmationViewModel(deviceInteractor, appSettingsInteractor, cmdInteractor, securityInteractor, deviceUpdatePriorityStorage, cmdParamsInput, uiScheduler);
  }
}
