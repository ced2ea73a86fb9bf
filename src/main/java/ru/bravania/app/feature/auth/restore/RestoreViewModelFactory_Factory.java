/*
 * Dagger factory that produces a RestoreViewModelFactory from providers of an auth interactor, an
 * auth feature navigator and a UI scheduler. The static create method only keeps the three
 * providers. The work happens in get, which reads one value from each provider and passes them to
 * newInstance.
 */
package ru.bravania.app.feature.auth.restore;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.auth.AuthFeatureNavigator;
import ru.bravania.sdk.auth.domain.AuthInteractor;

public final class RestoreViewModelFactory_Factory implements Factory<RestoreViewModelFactory> {
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<AuthFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RestoreViewModelFactory_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<AuthFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RestoreViewModelFactory get() {
    // Every call constructs a new RestoreViewModelFactory because no instance is cached here.
    // Whether the injected objects are shared depends on how each provider is scoped.
    return newInstance(authInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static RestoreViewModelFactory_Factory create(
      Provider<AuthInteractor> authInteractorProvider, Provider<AuthFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RestoreViewModelFactory_Factory(authInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static RestoreViewModelFactory newInstance(AuthInteractor authInteractor,
      AuthFeatureNavigator navigator, Scheduler uiScheduler) {
    return new RestoreViewModelFactory(authInteractor, navigator, uiScheduler);
  }
}
