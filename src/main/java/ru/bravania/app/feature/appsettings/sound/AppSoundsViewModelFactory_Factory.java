/*
 * Builds AppSoundsViewModelFactory objects for Dagger from three providers: a settings navigator,
 * the app-settings interactor and a UI Scheduler. The providers are stored at construction and
 * read only when get() runs. Each get() call therefore asks every provider again and constructs a
 * new factory object.
 */
package ru.bravania.app.feature.appsettings.sound;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;

public final class AppSoundsViewModelFactory_Factory implements Factory<AppSoundsViewModelFactory> {
  private final Provider<AppSettingsFeatureNavigator> navigatorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AppSoundsViewModelFactory_Factory(
      Provider<AppSettingsFeatureNavigator> navigatorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AppSoundsViewModelFactory get() {
    // Java evaluates arguments left to right, so the providers are queried in navigator,
    // interactor, scheduler order. If one provider throws, the later ones are not called and the
    // constructor never runs.
    return newInstance(navigatorProvider.get(), appSettingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static AppSoundsViewModelFactory_Factory create(
      Provider<AppSettingsFeatureNavigator> navigatorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AppSoundsViewModelFactory_Factory(navigatorProvider, appSettingsInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Passes the values straight to the constructor in this order, so a caller that already holds
   * them can skip the providers.
   */
  public static AppSoundsViewModelFactory newInstance(AppSettingsFeatureNavigator navigator,
      AppSettingsInteractor appSettingsInteractor, Scheduler uiScheduler) {
    return new AppSoundsViewModelFactory(navigator, appSettingsInteractor, uiScheduler);
  }
}
