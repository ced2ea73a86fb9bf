/*
 * Builds AccessViewModelFactory objects for Dagger from five injected providers. The constructor
 * only stores the providers and calls none of them. Each later get() pulls one value from every
 * provider and passes them to newInstance, which invokes the AccessViewModelFactory constructor.
 * create is the static way to wrap the providers, and newInstance can be called directly when the
 * five dependencies are already at hand.
 */
package ru.bravania.app.access;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.logincounter.AppLaunchCounter;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;

public final class AccessViewModelFactory_Factory implements Factory<AccessViewModelFactory> {
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<SecurityInteractor> securityInteractorProvider;

  private final Provider<AppLaunchCounter> appLaunchCounterProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AccessViewModelFactory_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<DemoManager> demoManagerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.securityInteractorProvider = securityInteractorProvider;
    this.appLaunchCounterProvider = appLaunchCounterProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AccessViewModelFactory get() {
    // Java evaluates arguments left to right, so the providers are queried in the order their
    // fields are declared. Nothing is cached here, so every call builds a new
    // AccessViewModelFactory, and whether dependencies are shared depends on how the providers
    // passed in are scoped.
    return newInstance(authInteractorProvider.get(), securityInteractorProvider.get(), appLaunchCounterProvider.get(), demoManagerProvider.get(), uiSchedulerProvider.get());
  }

  public static AccessViewModelFactory_Factory create(Provider<AuthInteractor> authInteractorProvider,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<AppLaunchCounter> appLaunchCounterProvider,
      Provider<DemoManager> demoManagerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new AccessViewModelFactory_Factory(authInteractorProvider, securityInteractorProvider, appLaunchCounterProvider, demoManagerProvider, uiSchedulerProvider);
  }

  /**
   * This method does no null checks of its own on the arguments.
   */
  public static AccessViewModelFactory newInstance(AuthInteractor authInteractor,
      SecurityInteractor securityInteractor, AppLaunchCounter appLaunchCounter,
      DemoManager demoManager, Scheduler uiScheduler) {
    return new AccessViewModelFactory(authInteractor, securityInteractor, appLaunchCounter, demoManager, uiScheduler);
  }
}
