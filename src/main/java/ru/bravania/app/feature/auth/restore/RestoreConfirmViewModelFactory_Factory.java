/*
 * Dagger factory that produces a RestoreConfirmViewModelFactory from four providers: a String
 * code, an auth interactor, an auth feature navigator and a UI scheduler. create only stores the
 * providers. get asks each one for a value and passes the results to newInstance, which calls the
 * constructor in the same order.
 */
package ru.bravania.app.feature.auth.restore;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.auth.AuthFeatureNavigator;
import ru.bravania.sdk.auth.domain.AuthInteractor;

public final class RestoreConfirmViewModelFactory_Factory implements Factory<RestoreConfirmViewModelFactory> {
  /**
   * Supplies the String passed as the first constructor argument; this factory does not check it
   * for null or empty.
   */
  private final Provider<String> codeProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<AuthFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RestoreConfirmViewModelFactory_Factory(Provider<String> codeProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<AuthFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.codeProvider = codeProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RestoreConfirmViewModelFactory get() {
    // Each call builds a new instance, and the order code, interactor, navigator, scheduler must
    // match the constructor.
    return newInstance(codeProvider.get(), authInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static RestoreConfirmViewModelFactory_Factory create(Provider<String> codeProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<AuthFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RestoreConfirmViewModelFactory_Factory(codeProvider, authInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static RestoreConfirmViewModelFactory newInstance(String code,
      AuthInteractor authInteractor, AuthFeatureNavigator navigator, Scheduler uiScheduler) {
    return new RestoreConfirmViewModelFactory(code, authInteractor, navigator, uiScheduler);
  }
}
