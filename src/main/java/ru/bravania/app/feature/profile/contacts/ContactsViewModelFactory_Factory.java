/*
 * Dagger Factory for ContactsViewModelFactory holding Providers for the profile interactor, the
 * profile navigator and the UI Scheduler. A get call resolves the three and forwards them to
 * newInstance, producing a new ContactsViewModelFactory each time. create mirrors the constructor
 * for static use.
 */
package ru.bravania.app.feature.profile.contacts;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class ContactsViewModelFactory_Factory implements Factory<ContactsViewModelFactory> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ProfileFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ContactsViewModelFactory_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ContactsViewModelFactory get() {
    // Providers are asked in parameter order. If a provider throws, the exception propagates and
    // no ContactsViewModelFactory is created.
    return newInstance(profileInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static ContactsViewModelFactory_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ContactsViewModelFactory_Factory(profileInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static ContactsViewModelFactory newInstance(ProfileInteractor profileInteractor,
      ProfileFeatureNavigator navigator, Scheduler uiScheduler) {
    return new ContactsViewModelFactory(profileInteractor, navigator, uiScheduler);
  }
}
