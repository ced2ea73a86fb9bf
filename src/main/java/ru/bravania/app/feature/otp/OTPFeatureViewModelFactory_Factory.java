/*
 * Supplies OTPFeatureViewModelFactory instances through Dagger's Factory interface. It holds three
 * providers, and each get() pulls one auth interactor, one wear connection manager and one UI
 * scheduler from them, then passes them to the factory's constructor. The static create and
 * newInstance helpers build either this provider wrapper or a single factory directly.
 */
package ru.bravania.app.feature.otp;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.wear.WearConnectionManager;
import ru.bravania.sdk.auth.domain.AuthInteractor;

public final class OTPFeatureViewModelFactory_Factory implements Factory<OTPFeatureViewModelFactory> {
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<WearConnectionManager> wearConnectionManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public OTPFeatureViewModelFactory_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<WearConnectionManager> wearConnectionManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.wearConnectionManagerProvider = wearConnectionManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public OTPFeatureViewModelFactory get() {
    // The providers are queried on each call, so their own scoping decides whether the
    // dependencies repeat. This class caches nothing, and each get() returns a new factory.
    return newInstance(authInteractorProvider.get(), wearConnectionManagerProvider.get(), uiSchedulerProvider.get());
  }

  public static OTPFeatureViewModelFactory_Factory create(
      Provider<AuthInteractor> authInteractorProvider,
      Provider<WearConnectionManager> wearConnectionManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new OTPFeatureViewModelFactory_Factory(authInteractorProvider, wearConnectionManagerProvider, uiSchedulerProvider);
  }

  /**
   * Builds the factory from dependencies the caller already holds, without touching any provider.
   */
  public static OTPFeatureViewModelFactory newInstance(AuthInteractor authInteractor,
      WearConnectionManager wearConnectionManager, Scheduler uiScheduler) {
    return new OTPFeatureViewModelFactory(authInteractor, wearConnectionManager, uiScheduler);
  }
}
