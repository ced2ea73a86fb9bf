/*
 * Produces NotificationSoundsViewModelFactory instances for Dagger from providers of the
 * app-settings interactor, a settings navigator and a UI Scheduler. The constructor only stores
 * the providers. get() resolves each one once per call and builds a new object through
 * newInstance.
 */
package ru.bravania.app.feature.appsettings.sound;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;

public final class NotificationSoundsViewModelFactory_Factory implements Factory<NotificationSoundsViewModelFactory> {
  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<AppSettingsFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public NotificationSoundsViewModelFactory_Factory(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<AppSettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public NotificationSoundsViewModelFactory get() {
    // Unlike the app-sounds factory, this one puts the interactor before the navigator, matching
    // this constructor's parameter order.
    return newInstance(appSettingsInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is read until get() runs.
   */
  public static NotificationSoundsViewModelFactory_Factory create(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<AppSettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new NotificationSoundsViewModelFactory_Factory(appSettingsInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Static entry for building the target directly from resolved values without any Provider; the
   * arguments are forwarded unchanged.
   */
  public static NotificationSoundsViewModelFactory newInstance(
      AppSettingsInteractor appSettingsInteractor, AppSettingsFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new NotificationSoundsViewModelFactory(appSettingsInteractor, navigator, uiScheduler);
  }
}
