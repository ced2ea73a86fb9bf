/*
 * Supplies a SpotlightAvailabilityManager from SpotlightModule, built from an AuthInteractor, a
 * SpotlightInteractor and an RxJava Scheduler. The factory stores the module and the three
 * providers when it is constructed. get() pulls one value from each provider, in the order auth,
 * spotlight, scheduler, and hands them to the static provide method. The component can also call
 * that static method directly with values it already holds, and the method rejects a null result
 * from the module.
 */
package ru.bravania.app.inapppopup.spotlight.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;
import ru.bravania.app.inapppopup.spotlight.SpotlightAvailabilityManager;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor;

/**
 * Every get() builds the manager from the auth and spotlight interactors and the scheduler.
 */
public final class SpotlightModule_ProvideSpotlightAvailabilityManagerFactory implements Factory<SpotlightAvailabilityManager> {
  private final SpotlightModule module;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<SpotlightInteractor> spotlightInteractorProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Providers are kept rather than values, so nothing is created until get() runs.
   */
  public SpotlightModule_ProvideSpotlightAvailabilityManagerFactory(SpotlightModule module, Provider<AuthInteractor> authInteractorProvider, Provider<SpotlightInteractor> spotlightInteractorProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.authInteractorProvider = authInteractorProvider;
    this.spotlightInteractorProvider = spotlightInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SpotlightAvailabilityManager get() {
    // Each call resolves all three providers again. How often the manager is actually built
    // depends on how the binding is scoped in the component.
    return provideSpotlightAvailabilityManager(module, authInteractorProvider.get(), spotlightInteractorProvider.get(), schedulerProvider.get());
  }

  public static SpotlightModule_ProvideSpotlightAvailabilityManagerFactory create(SpotlightModule module, Provider<AuthInteractor> authInteractorProvider, Provider<SpotlightInteractor> spotlightInteractorProvider, Provider<Scheduler> schedulerProvider) {
    return new SpotlightModule_ProvideSpotlightAvailabilityManagerFactory(module, authInteractorProvider, spotlightInteractorProvider, schedulerProvider);
  }

  public static SpotlightAvailabilityManager provideSpotlightAvailabilityManager(SpotlightModule instance, AuthInteractor authInteractor, SpotlightInteractor spotlightInteractor, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpotlightAvailabilityManager(authInteractor, spotlightInteractor, scheduler));
  }
}
