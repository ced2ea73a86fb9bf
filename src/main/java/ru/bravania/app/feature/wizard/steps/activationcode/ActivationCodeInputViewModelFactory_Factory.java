/*
 * Supplies ActivationCodeInputViewModelFactory objects to the Dagger graph from three providers: a
 * WizardInteractor, an AppConfig and a Scheduler used as the UI scheduler. The graph builds one
 * holder through create() and keeps the providers in final fields. Each get() then resolves all
 * three providers and passes the values to newInstance(), which runs the constructor.
 */
package ru.bravania.app.feature.wizard.steps.activationcode;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.AppConfig;
import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class ActivationCodeInputViewModelFactory_Factory implements Factory<ActivationCodeInputViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ActivationCodeInputViewModelFactory_Factory(
      Provider<WizardInteractor> wizardInteractorProvider, Provider<AppConfig> appConfigProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.appConfigProvider = appConfigProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Every call asks each provider again and builds a new object, so nothing is cached here; any
   * reuse depends on how the providers are scoped.
   */
  @Override
  public ActivationCodeInputViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), appConfigProvider.get(), uiSchedulerProvider.get());
  }

  public static ActivationCodeInputViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider, Provider<AppConfig> appConfigProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ActivationCodeInputViewModelFactory_Factory(wizardInteractorProvider, appConfigProvider, uiSchedulerProvider);
  }

  /**
   * Builds the object from values already in hand, bypassing the providers; arguments go to the
   * constructor in the same order.
   */
  public static ActivationCodeInputViewModelFactory newInstance(WizardInteractor wizardInteractor,
      AppConfig appConfig, Scheduler uiScheduler) {
    return new ActivationCodeInputViewModelFactory(wizardInteractor, appConfig, uiScheduler);
  }
}
