/*
 * Builds TrunkTimeSelectionViewModelFactory objects from two providers: get reads a value from
 * each provider on every call and passes both to newInstance, which calls the constructor
 * directly. The static create only wraps the providers.
 */
package ru.bravania.app.feature.sharing.trunk.timeselection;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.sdk.trunk.domain.TrunkInteractor;

public final class TrunkTimeSelectionViewModelFactory_Factory implements Factory<TrunkTimeSelectionViewModelFactory> {
  private final Provider<Long> expirationTimeProvider;

  private final Provider<TrunkInteractor> trunkInteractorProvider;

  public TrunkTimeSelectionViewModelFactory_Factory(Provider<Long> expirationTimeProvider,
      Provider<TrunkInteractor> trunkInteractorProvider) {
    this.expirationTimeProvider = expirationTimeProvider;
    this.trunkInteractorProvider = trunkInteractorProvider;
  }

  @Override
  public TrunkTimeSelectionViewModelFactory get() {
    // The Long from expirationTimeProvider is unboxed to long when it is passed to newInstance, so
    // a null from that provider throws NullPointerException.
    return newInstance(expirationTimeProvider.get(), trunkInteractorProvider.get());
  }

  public static TrunkTimeSelectionViewModelFactory_Factory create(
      Provider<Long> expirationTimeProvider, Provider<TrunkInteractor> trunkInteractorProvider) {
    return new TrunkTimeSelectionViewModelFactory_Factory(expirationTimeProvider, trunkInteractorProvider);
  }

  public static TrunkTimeSelectionViewModelFactory newInstance(long expirationTime,
      TrunkInteractor trunkInteractor) {
    return new TrunkTimeSelectionViewModelFactory(expirationTime, trunkInteractor);
  }
}
