/*
 * Dagger factory that builds an AppSettingsViewModelFactory from four providers: settings
 * interactor, demo manager, feature navigator and UI scheduler. create stores the providers, and
 * get resolves all four on each call and hands them to newInstance, which calls the constructor.
 */
package ru.bravania.app.feature.appsettings.main;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;

/**
 * Keeps providers, not instances, so dependency lookup is deferred until get is called.
 */
public final class AppSettingsViewModelFactory_Factory implements Factory<AppSettingsViewModelFactory> {
  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<AppSettingsFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AppSettingsViewModelFactory_Factory(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<DemoManager> demoManagerProvider,
      Provider<AppSettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Returns a new AppSettingsViewModelFactory on every call; any sharing comes from how the
   * providers are scoped.
   */
  @Override
  public AppSettingsViewModelFactory get() {
    // The arguments follow constructor order: interactor, demo manager, navigator, scheduler.
    return newInstance(appSettingsInteractorProvider.get(), demoManagerProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static construction point that just wraps the supplied providers.
   */
  public static AppSettingsViewModelFactory_Factory create(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<DemoManager> demoManagerProvider,
      Provider<AppSettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AppSettingsViewModelFactory_Factory(appSettingsInteractorProvider, demoManagerProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Builds the target from concrete dependencies, skipping the provider lookups.
   */
  public static AppSettingsViewModelFactory newInstance(
      AppSettingsInteractor appSettingsInteractor, DemoManager demoManager,
      AppSettingsFeatureNavigator navigator, Scheduler uiScheduler) {
    return new AppSettingsViewModelFactory(appSettingsInteractor, demoManager, navigator, uiScheduler);
  }
}
