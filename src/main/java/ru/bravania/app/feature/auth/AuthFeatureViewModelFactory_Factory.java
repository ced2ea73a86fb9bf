/*
 * Supplies AuthFeatureViewModelFactory instances from three providers: the auth interactor, the
 * navigator and the UI scheduler. create() wraps the providers, get() takes a value from each and
 * passes them to newInstance(), and newInstance() calls the constructor directly, so every get()
 * yields a new factory.
 */
package ru.bravania.app.feature.auth;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.auth.domain.AuthInteractor;

public final class AuthFeatureViewModelFactory_Factory implements Factory<AuthFeatureViewModelFactory> {
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<AuthFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AuthFeatureViewModelFactory_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<AuthFeatureNavigator> navigatorProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AuthFeatureViewModelFactory get() {
    // Providers are read in constructor argument order (interactor, navigator, scheduler), and
    // nothing is cached here, so sharing depends only on what each provider returns.
    return newInstance(authInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static AuthFeatureViewModelFactory_Factory create(Provider<AuthInteractor> authInteractorProvider,
      Provider<AuthFeatureNavigator> navigatorProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new AuthFeatureViewModelFactory_Factory(authInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static AuthFeatureViewModelFactory newInstance(AuthInteractor authInteractor,
      AuthFeatureNavigator navigator, Scheduler uiScheduler) {
    return new AuthFeatureViewModelFactory(authInteractor, navigator, uiScheduler);
  }
}
