/*
 * Builds WidgetSettingsViewModelFactory instances for Dagger from nine providers, covering the
 * widget id, config mode, five SDK interactors, a navigator and a UI scheduler. get reads each
 * provider once per call and passes the results to newInstance, which calls the constructor
 * directly. The static create method only wraps the providers and reads none of them until get is
 * called.
 */
package ru.bravania.app.feature.widgetconfig.main;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.widgetconfig.model.ConfigMode;
import ru.bravania.app.feature.widgetconfig.navigator.WidgetConfigFeatureNavigator;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;
import ru.bravania.sdk.widget.domain.WidgetInteractor;

public final class WidgetSettingsViewModelFactory_Factory implements Factory<WidgetSettingsViewModelFactory> {
  /**
   * Supplies the widget id boxed; get unboxes it, so a null value throws a NullPointerException
   * before the view-model factory is built.
   */
  private final Provider<Integer> widgetIdProvider;

  private final Provider<ConfigMode> configModeProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<WidgetInteractor> widgetInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<SecurityInteractor> securityInteractorProvider;

  /**
   * The navigator is one of the view-model factory's inputs; it is passed through as it is and
   * never read here.
   */
  private final Provider<WidgetConfigFeatureNavigator> navigatorProvider;

  /**
   * Scheduler passed through as the ninth and last constructor argument.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public WidgetSettingsViewModelFactory_Factory(Provider<Integer> widgetIdProvider,
      Provider<ConfigMode> configModeProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<WidgetInteractor> widgetInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<WidgetConfigFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.widgetIdProvider = widgetIdProvider;
    this.configModeProvider = configModeProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.widgetInteractorProvider = widgetInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.securityInteractorProvider = securityInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public WidgetSettingsViewModelFactory get() {
    // Each call builds a new factory with no caching. Providers are read in constructor order: id,
    // config mode, app settings, widget, device, cmd and security interactors, navigator,
    // scheduler. Any provider whose own get has side effects or creates new objects runs again on
    // each call.
    return newInstance(widgetIdProvider.get().intValue(), configModeProvider.get(), appSettingsInteractorProvider.get(), widgetInteractorProvider.get(), deviceInteractorProvider.get(), cmdInteractorProvider.get(), securityInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static entry point that just wraps the nine providers. The argument order must match the
   * constructor, because two providers of the same type would compile if swapped.
   */
  public static WidgetSettingsViewModelFactory_Factory create(
      Provider<Integer> widgetIdProvider, Provider<ConfigMode> configModeProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<WidgetInteractor> widgetInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<WidgetConfigFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new WidgetSettingsViewModelFactory_Factory(widgetIdProvider, configModeProvider, appSettingsInteractorProvider, widgetInteractorProvider, deviceInteractorProvider, cmdInteractorProvider, securityInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Direct path for callers holding ready values. The id is a plain int, so a null value cannot
   * reach the constructor through this route.
   */
  public static WidgetSettingsViewModelFactory newInstance(int widgetId, ConfigMode configMode,
      AppSettingsInteractor appSettingsInteractor, WidgetInteractor widgetInteractor,
      DeviceInteractor deviceInteractor, CmdInteractor cmdInteractor,
      SecurityInteractor securityInteractor, WidgetConfigFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new WidgetSettingsViewModelFactory(widgetId, configMode, appSettingsInteractor, widgetInteractor, deviceInteractor, cmdInteractor, securityInteractor, navigator, uiScheduler);
  }
}
