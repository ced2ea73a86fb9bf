/*
 * Dagger factory that produces a RegisterViewModelFactory from three providers: an auth
 * interactor, an auth feature navigator and a UI scheduler. The static create method stores the
 * providers. Each get call asks every provider for a value and hands the three results to
 * newInstance, which calls the constructor.
 */
package ru.bravania.app.feature.auth.register;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.auth.AuthFeatureNavigator;
import ru.bravania.sdk.auth.domain.AuthInteractor;

public final class RegisterViewModelFactory_Factory implements Factory<RegisterViewModelFactory> {
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<AuthFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RegisterViewModelFactory_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<AuthFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RegisterViewModelFactory get() {
    // Nothing is cached, so each call builds a new RegisterViewModelFactory. Whether the injected
    // dependencies are shared is up to how the providers are scoped.
    return newInstance(authInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static RegisterViewModelFactory_Factory create(
      Provider<AuthInteractor> authInteractorProvider, Provider<AuthFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RegisterViewModelFactory_Factory(authInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static RegisterViewModelFactory newInstance(AuthInteractor authInteractor,
      AuthFeatureNavigator navigator, Scheduler uiScheduler) {
    return new RegisterViewModelFactory(authInteractor, navigator, uiScheduler);
  }
}
