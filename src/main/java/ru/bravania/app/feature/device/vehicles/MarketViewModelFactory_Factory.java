/*
 * Produces MarketViewModelFactory objects from an AuthInteractor provider and a UI Scheduler
 * provider. get() resolves both and delegates to newInstance. create and newInstance are static
 * entry points for building the wrapper or an instance directly.
 */
package ru.bravania.app.feature.device.vehicles;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.auth.domain.AuthInteractor;

public final class MarketViewModelFactory_Factory implements Factory<MarketViewModelFactory> {
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MarketViewModelFactory_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MarketViewModelFactory get() {
    // Each call resolves both providers again and returns a new MarketViewModelFactory.
    return newInstance(authInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static MarketViewModelFactory_Factory create(
      Provider<AuthInteractor> authInteractorProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new MarketViewModelFactory_Factory(authInteractorProvider, uiSchedulerProvider);
  }

  public static MarketViewModelFactory newInstance(AuthInteractor authInteractor,
      Scheduler uiScheduler) {
    return new MarketViewModelFactory(authInteractor, uiScheduler);
  }
}
