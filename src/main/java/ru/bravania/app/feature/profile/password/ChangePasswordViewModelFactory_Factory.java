/*
 * Supplies ChangePasswordViewModelFactory objects through Dagger's Factory interface from five
 * providers: a profile interactor, an auth interactor, a profile navigator, an app launch counter
 * and a UI Scheduler. The constructor only keeps the providers and resolves nothing. get pulls one
 * value from each provider and passes them, in constructor order, to newInstance. create is a
 * static alternative to the constructor. newInstance is the single place that calls the view-model
 * factory's constructor, so it also serves callers that already hold the five dependencies.
 */
package ru.bravania.app.feature.profile.password;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator;
import ru.bravania.app.logincounter.AppLaunchCounter;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class ChangePasswordViewModelFactory_Factory implements Factory<ChangePasswordViewModelFactory> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<ProfileFeatureNavigator> navigatorProvider;

  private final Provider<AppLaunchCounter> appLaunchCounterProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ChangePasswordViewModelFactory_Factory(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.appLaunchCounterProvider = appLaunchCounterProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ChangePasswordViewModelFactory get() {
    // Each provider is queried again on every call, so whether dependencies are shared depends on
    // how the providers are scoped. Each call still returns a new ChangePasswordViewModelFactory.
    return newInstance(profileInteractorProvider.get(), authInteractorProvider.get(), navigatorProvider.get(), appLaunchCounterProvider.get(), uiSchedulerProvider.get());
  }

  public static ChangePasswordViewModelFactory_Factory create(Provider<ProfileInteractor> profileInteractorProvider, Provider<AuthInteractor> authInteractorProvider, Provider<ProfileFeatureNavigator> navigatorProvider, Provider<AppLaunchCounter> appLaunchCounterProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ChangePasswordViewModelFactory_Factory(profileInteractorProvider, authInteractorProvider, navigatorProvider, appLaunchCounterProvider, uiSchedulerProvider);
  }

  public static ChangePasswordViewModelFactory newInstance(ProfileInteractor profileInteractor, AuthInteractor authInteractor, ProfileFeatureNavigator navigator, AppLaunchCounter appLaunchCounter, Scheduler uiScheduler) {
    return new ChangePasswordViewModelFactory(profileInteractor, authInteractor, navigator, appLaunchCounter, uiScheduler);
  }
}
