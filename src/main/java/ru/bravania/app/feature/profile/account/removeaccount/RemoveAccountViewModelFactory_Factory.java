/*
 * Dagger Factory for RemoveAccountViewModelFactory that wires in the auth, profile and user
 * interactors, the AppLaunchCounter and the UI Scheduler. The constructor only stores the five
 * Providers. get resolves them in a fixed order and passes the results to newInstance, so every
 * call builds a fresh RemoveAccountViewModelFactory. Unlike the account and edit-profile
 * factories, this one takes no navigator.
 */
package ru.bravania.app.feature.profile.account.removeaccount;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.logincounter.AppLaunchCounter;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.profile.domain.ProfileInteractor;
import ru.bravania.sdk.user.domain.UserInteractor;

public final class RemoveAccountViewModelFactory_Factory implements Factory<RemoveAccountViewModelFactory> {
  /**
   * Holds the provider, not the interactor itself, so the interactor is only obtained when get is
   * called.
   */
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<AppLaunchCounter> appLaunchCounterProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RemoveAccountViewModelFactory_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.appLaunchCounterProvider = appLaunchCounterProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RemoveAccountViewModelFactory get() {
    // Each provider is resolved exactly once per call, and in the order newInstance expects. If a
    // provider throws, no factory is built and the remaining providers are not called.
    return newInstance(authInteractorProvider.get(), profileInteractorProvider.get(), userInteractorProvider.get(), appLaunchCounterProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Same as calling the constructor. The providers are not validated here, so problems only appear
   * on the first get.
   */
  public static RemoveAccountViewModelFactory_Factory create(
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RemoveAccountViewModelFactory_Factory(authInteractorProvider, profileInteractorProvider, userInteractorProvider, appLaunchCounterProvider, uiSchedulerProvider);
  }

  /**
   * Plain constructor call for code that already has the five dependencies and does not need the
   * providers.
   */
  public static RemoveAccountViewModelFactory newInstance(AuthInteractor authInteractor,
      ProfileInteractor profileInteractor, UserInteractor userInteractor,
      AppLaunchCounter appLaunchCounter, Scheduler uiScheduler) {
    return new RemoveAccountViewModelFactory(authInteractor, profileInteractor, userInteractor, appLaunchCounter, uiScheduler);
  }
}
