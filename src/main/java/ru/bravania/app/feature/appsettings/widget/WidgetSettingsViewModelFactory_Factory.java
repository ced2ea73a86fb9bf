/*
 * Builds WidgetSettingsViewModelFactory objects from four providers: the app-settings interactor,
 * a SecurityInteractor, a DemoManager and a UI Scheduler. The providers are stored unresolved and
 * read only inside get(). Each call therefore yields a new factory object built from whatever the
 * providers return at that moment. create() and newInstance() are static routes: the first stands
 * in for the constructor, and the second skips the providers.
 */
package ru.bravania.app.feature.appsettings.widget;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;

public final class WidgetSettingsViewModelFactory_Factory implements Factory<WidgetSettingsViewModelFactory> {
  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<SecurityInteractor> securityInteractorProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public WidgetSettingsViewModelFactory_Factory(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<DemoManager> demoManagerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.securityInteractorProvider = securityInteractorProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public WidgetSettingsViewModelFactory get() {
    // Arguments are evaluated left to right, so the interactor provider runs first and the
    // scheduler provider last; a failure in one skips the rest.
    return newInstance(appSettingsInteractorProvider.get(), securityInteractorProvider.get(), demoManagerProvider.get(), uiSchedulerProvider.get());
  }

  public static WidgetSettingsViewModelFactory_Factory create(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<DemoManager> demoManagerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new WidgetSettingsViewModelFactory_Factory(appSettingsInteractorProvider, securityInteractorProvider, demoManagerProvider, uiSchedulerProvider);
  }

  /**
   * Forwards its four arguments to the constructor in the same order, without changing or checking
   * them.
   */
  public static WidgetSettingsViewModelFactory newInstance(
      AppSettingsInteractor appSettingsInteractor, SecurityInteractor securityInteractor,
      DemoManager demoManager, Scheduler uiScheduler) {
    return new WidgetSettingsViewModelFactory(appSettingsInteractor, securityInteractor, demoManager, uiScheduler);
  }
}
