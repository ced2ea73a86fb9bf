/*
 * Dagger Factory that builds an AccountViewModelFactory from eight dependencies: the auth, profile
 * and app-settings interactors, a DemoManager, the profile navigator, a UI Scheduler, an
 * AppLaunchCounter and an ImageLoader. create or the constructor stores one Provider for each
 * dependency. Each get call asks every provider for its value and passes the eight values to
 * newInstance, so each call builds a new AccountViewModelFactory. newInstance also lets code that
 * already holds the values build the factory without any providers.
 */
package ru.bravania.app.feature.profile.account;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator;
import ru.bravania.app.logincounter.AppLaunchCounter;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class AccountViewModelFactory_Factory implements Factory<AccountViewModelFactory> {
  /**
   * The fields hold providers, not values, so dependencies are resolved only when get runs and not
   * when this object is built.
   */
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<ProfileFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<AppLaunchCounter> appLaunchCounterProvider;

  /**
   * ImageLoader has no import, so it resolves to a type in this same package.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  public AccountViewModelFactory_Factory(
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<DemoManager> demoManagerProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.appLaunchCounterProvider = appLaunchCounterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public AccountViewModelFactory get() {
    // Providers are queried left to right in newInstance's parameter order, so an exception from
    // an earlier provider means later providers are never called. Swapping two arguments of the
    // same type here would compile but wire the wrong dependency.
    return newInstance(authInteractorProvider.get(), profileInteractorProvider.get(), appSettingsInteractorProvider.get(), demoManagerProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get(), appLaunchCounterProvider.get(), imageLoaderProvider.get());
  }

  /**
   * Static counterpart of the constructor. It does no null checks, so a null provider only fails
   * later, when get dereferences it.
   */
  public static AccountViewModelFactory_Factory create(
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<DemoManager> demoManagerProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new AccountViewModelFactory_Factory(authInteractorProvider, profileInteractorProvider, appSettingsInteractorProvider, demoManagerProvider, navigatorProvider, uiSchedulerProvider, appLaunchCounterProvider, imageLoaderProvider);
  }

  /**
   * Forwards its arguments unchanged to the AccountViewModelFactory constructor, in the same
   * order; any checks on them belong to that constructor.
   */
  public static AccountViewModelFactory newInstance(AuthInteractor authInteractor,
      ProfileInteractor profileInteractor, AppSettingsInteractor appSettingsInteractor,
      DemoManager demoManager, ProfileFeatureNavigator navigator, Scheduler uiScheduler,
      AppLaunchCounter appLaunchCounter, ImageLoader imageLoader) {
    return new AccountViewModelFactory(authInteractor, profileInteractor, appSettingsInteractor, demoManager, navigator, uiScheduler, appLaunchCounter, imageLoader);
  }
}
