/*
 * Creates the widget sync engine by fetching ten dependencies from their providers and passing
 * them, in a fixed order, to the module's provider method, then rejecting a null result. The
 * constructor and create only store the providers, so nothing is resolved until get runs. Each get
 * resolves every provider again and builds a new engine. Because this factory keeps no instance,
 * single-instance behaviour depends on the caller wrapping it, as the component does with
 * DoubleCheck.
 */
package ru.bravania.widgetsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.connection.domain.ConnectionInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;
import ru.bravania.sdk.user.domain.UserInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;
import ru.bravania.widgetsync.domain.WidgetSyncEngine;

public final class WidgetSyncModule_ProvideWidgetSyncEngine$widget_mazdaGoogleReleaseFactory implements Factory<WidgetSyncEngine> {
  /**
   * All ten provider fields are final and set once in the constructor, and get is the only method
   * that reads them.
   */
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<SecurityInteractor> securityInteractorProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final WidgetSyncModule module;

  /**
   * Stores the providers without calling them or checking them for null. A null provider would
   * only surface when get dereferences it.
   */
  public WidgetSyncModule_ProvideWidgetSyncEngine$widget_mazdaGoogleReleaseFactory(WidgetSyncModule module,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<TimeProvider> timeProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.securityInteractorProvider = securityInteractorProvider;
    this.timeProvider = timeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WidgetSyncEngine get() {
    // Java evaluates the arguments left to right, so the device interactor is requested first and
    // the scheduler last. If one provider throws, the later ones are never asked and no engine is
    // built. With the component's SDK adapters, each call here means one call to each SDK getter.
    return provideWidgetSyncEngine$widget_mazdaGoogleRelease(module, deviceInteractorProvider.get(), vehiclesInteractorProvider.get(), userInteractorProvider.get(), cmdInteractorProvider.get(), authInteractorProvider.get(), connectionInteractorProvider.get(), appSettingsInteractorProvider.get(), securityInteractorProvider.get(), timeProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static WidgetSyncModule_ProvideWidgetSyncEngine$widget_mazdaGoogleReleaseFactory create(WidgetSyncModule module,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<TimeProvider> timeProvider, Provider<Scheduler> schedulerProvider) {
    return new WidgetSyncModule_ProvideWidgetSyncEngine$widget_mazdaGoogleReleaseFactory(module, deviceInteractorProvider, vehiclesInteractorProvider, userInteractorProvider, cmdInteractorProvider, authInteractorProvider, connectionInteractorProvider, appSettingsInteractorProvider, securityInteractorProvider, timeProvider, schedulerProvider);
  }

  /**
   * Lets a caller that already holds the ten instances build an engine without any providers. The
   * argument order mirrors the module method, and because all ten parameter types differ, a
   * swapped pair would not compile.
   */
  public static WidgetSyncEngine provideWidgetSyncEngine$widget_mazdaGoogleRelease(WidgetSyncModule module,
      DeviceInteractor deviceInteractor, VehiclesInteractor vehiclesIntaractor,
      UserInteractor userInteractor, CmdInteractor cmdInteractor, AuthInteractor authInteractor,
      ConnectionInteractor connectionInteractor, AppSettingsInteractor appSettingsInteractor,
      SecurityInteractor securityInteractor, TimeProvider timeProvider, Scheduler scheduler) {
    // Throws NullPointerException if the module method returns null, so neither this method nor
    // get ever returns a null engine.
    return Preconditions.checkNotNullFromProvides(module.provideWidgetSyncEngine$widget_mazdaGoogleRelease(deviceInteractor, vehiclesIntaractor, userInteractor, cmdInteractor, authInteractor, connectionInteractor, appSettingsInteractor, securityInteractor, timeProvider, scheduler));
  }
}
