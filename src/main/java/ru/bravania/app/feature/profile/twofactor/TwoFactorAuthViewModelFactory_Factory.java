/*
 * Implements Dagger's Factory for TwoFactorAuthViewModelFactory using four providers: a profile
 * interactor, a user interactor, a profile navigator and a UI Scheduler. The providers are stored
 * at construction and read only inside get. get takes one value from each and hands them to
 * newInstance in the constructor's parameter order. create is a static wrapper around the
 * constructor.
 */
package ru.bravania.app.feature.profile.twofactor;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator;
import ru.bravania.sdk.profile.domain.ProfileInteractor;
import ru.bravania.sdk.user.domain.UserInteractor;

public final class TwoFactorAuthViewModelFactory_Factory implements Factory<TwoFactorAuthViewModelFactory> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<ProfileFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TwoFactorAuthViewModelFactory_Factory(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TwoFactorAuthViewModelFactory get() {
    // Providers are queried on every call. Any provider that builds a new object therefore gives
    // each returned TwoFactorAuthViewModelFactory its own dependency.
    return newInstance(profileInteractorProvider.get(), userInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static TwoFactorAuthViewModelFactory_Factory create(Provider<ProfileInteractor> profileInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<ProfileFeatureNavigator> navigatorProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new TwoFactorAuthViewModelFactory_Factory(profileInteractorProvider, userInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static TwoFactorAuthViewModelFactory newInstance(ProfileInteractor profileInteractor, UserInteractor userInteractor, ProfileFeatureNavigator navigator, Scheduler uiScheduler) {
    // Builds the object directly, so callers that already hold the four dependencies can skip the
    // providers.
    return new TwoFactorAuthViewModelFactory(profileInteractor, userInteractor, navigator, uiScheduler);
  }
}
