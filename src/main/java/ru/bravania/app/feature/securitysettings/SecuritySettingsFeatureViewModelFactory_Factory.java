/*
 * Implements Dagger's Factory for SecuritySettingsFeatureViewModelFactory. It draws on four
 * providers: a security interactor, an app settings interactor, a security settings navigator and
 * a UI Scheduler. Nothing is resolved at construction. get pulls one value from each provider and
 * passes them to newInstance in that fixed order. create and newInstance are static entry points
 * for building the factory and the view-model factory respectively.
 */
package ru.bravania.app.feature.securitysettings;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.securitysettings.navigator.SecuritySettingsFeatureNavigator;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;

public final class SecuritySettingsFeatureViewModelFactory_Factory implements Factory<SecuritySettingsFeatureViewModelFactory> {
  private final Provider<SecurityInteractor> securityInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<SecuritySettingsFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SecuritySettingsFeatureViewModelFactory_Factory(
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SecuritySettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.securityInteractorProvider = securityInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SecuritySettingsFeatureViewModelFactory get() {
    // Each call queries every provider again and constructs a new
    // SecuritySettingsFeatureViewModelFactory. Any sharing of the interactors or the navigator
    // comes from the providers' scoping.
    return newInstance(securityInteractorProvider.get(), appSettingsInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static SecuritySettingsFeatureViewModelFactory_Factory create(Provider<SecurityInteractor> securityInteractorProvider, Provider<AppSettingsInteractor> appSettingsInteractorProvider, Provider<SecuritySettingsFeatureNavigator> navigatorProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new SecuritySettingsFeatureViewModelFactory_Factory(securityInteractorProvider, appSettingsInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static SecuritySettingsFeatureViewModelFactory newInstance(SecurityInteractor securityInteractor, AppSettingsInteractor appSettingsInteractor, SecuritySettingsFeatureNavigator navigator, Scheduler uiScheduler) {
    // This is the only place the constructor is called, so a change to its parameters also
    // requires changes to get and create.
    return new SecuritySettingsFeatureViewModelFactory(securityInteractor, appSettingsInteractor, navigator, uiScheduler);
  }
}
