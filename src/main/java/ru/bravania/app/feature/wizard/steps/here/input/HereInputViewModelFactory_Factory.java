/*
 * Supplies HereInputViewModelFactory instances through Dagger's Factory contract from a
 * WizardInteractor provider and a UI Scheduler provider. create keeps the providers, and get reads
 * both on every call and forwards them to newInstance, which runs the constructor.
 */
package ru.bravania.app.feature.wizard.steps.here.input;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class HereInputViewModelFactory_Factory implements Factory<HereInputViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public HereInputViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public HereInputViewModelFactory get() {
    // No result is cached, so each call returns a separate instance.
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static HereInputViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new HereInputViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * The parameter order is interactor then scheduler, matching the constructor it calls.
   */
  public static HereInputViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new HereInputViewModelFactory(wizardInteractor, uiScheduler);
  }
}
