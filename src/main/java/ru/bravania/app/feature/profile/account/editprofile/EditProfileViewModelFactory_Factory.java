/*
 * Dagger Factory for EditProfileViewModelFactory that stores Providers for the profile interactor,
 * the profile navigator and the UI Scheduler. Each get call resolves all three and hands them to
 * newInstance, which calls the constructor directly. create is a static equivalent of the
 * constructor.
 */
package ru.bravania.app.feature.profile.account.editprofile;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class EditProfileViewModelFactory_Factory implements Factory<EditProfileViewModelFactory> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ProfileFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public EditProfileViewModelFactory_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public EditProfileViewModelFactory get() {
    // The order of the get calls matches newInstance's parameters: interactor, navigator, then
    // scheduler. A new EditProfileViewModelFactory is built on every call, even if the providers
    // return the same objects.
    return newInstance(profileInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static EditProfileViewModelFactory_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new EditProfileViewModelFactory_Factory(profileInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static EditProfileViewModelFactory newInstance(ProfileInteractor profileInteractor,
      ProfileFeatureNavigator navigator, Scheduler uiScheduler) {
    return new EditProfileViewModelFactory(profileInteractor, navigator, uiScheduler);
  }
}
