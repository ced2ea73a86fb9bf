/*
 * Dagger Factory for AddEmailViewModelFactory that stores Providers for the profile interactor,
 * the profile navigator and the UI Scheduler. Each get call resolves all three in constructor
 * order and builds a new AddEmailViewModelFactory through newInstance. create and newInstance are
 * static shortcuts for building this object and the target, respectively.
 */
package ru.bravania.app.feature.profile.contacts;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class AddEmailViewModelFactory_Factory implements Factory<AddEmailViewModelFactory> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ProfileFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AddEmailViewModelFactory_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AddEmailViewModelFactory get() {
    // There is no caching at this level: every call queries all three providers and constructs a
    // new factory.
    return newInstance(profileInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static AddEmailViewModelFactory_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AddEmailViewModelFactory_Factory(profileInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static AddEmailViewModelFactory newInstance(ProfileInteractor profileInteractor,
      ProfileFeatureNavigator navigator, Scheduler uiScheduler) {
    return new AddEmailViewModelFactory(profileInteractor, navigator, uiScheduler);
  }
}
