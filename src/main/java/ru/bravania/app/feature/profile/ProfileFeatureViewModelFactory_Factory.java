/*
 * Dagger factory that builds a ProfileFeatureViewModelFactory from a navigator and a Profile
 * destination. get() pulls fresh values from both providers on every call and passes them to
 * newInstance, so nothing is cached here. create only wraps the providers, and newInstance accepts
 * values already resolved.
 */
package ru.bravania.app.feature.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator;
import ru.bravania.app.navigation.FeatureDestination;

public final class ProfileFeatureViewModelFactory_Factory implements
    Factory<ProfileFeatureViewModelFactory> {
  private final Provider<ProfileFeatureNavigator> navigatorProvider;

  private final Provider<FeatureDestination.Profile> destinationProvider;

  public ProfileFeatureViewModelFactory_Factory(
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<FeatureDestination.Profile> destinationProvider) {
    this.navigatorProvider = navigatorProvider;
    this.destinationProvider = destinationProvider;
  }

  @Override
  public ProfileFeatureViewModelFactory get() {
    return newInstance(navigatorProvider.get(), destinationProvider.get());
  }

  public static ProfileFeatureViewModelFactory_Factory create(
      Provider<ProfileFeatureNavigator> navigatorProvider,
      Provider<FeatureDestination.Profile> destinationProvider) {
    return new ProfileFeatureViewModelFactory_Factory(navigatorProvider, destinationProvider);
  }

  public static ProfileFeatureViewModelFactory newInstance(ProfileFeatureNavigator navigator,
      FeatureDestination.Profile destination) {
    return new ProfileFeatureViewModelFactory(navigator, destination);
  }
}
