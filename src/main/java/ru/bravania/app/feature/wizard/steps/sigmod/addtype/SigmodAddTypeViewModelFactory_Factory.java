/*
 * Supplies SigmodAddTypeViewModelFactory instances through Dagger's Factory contract from a
 * WizardInteractor provider and a UI Scheduler provider. create keeps the providers, and each get
 * call reads them and passes the values to newInstance, which invokes the constructor.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.addtype;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class SigmodAddTypeViewModelFactory_Factory implements Factory<SigmodAddTypeViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SigmodAddTypeViewModelFactory_Factory(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SigmodAddTypeViewModelFactory get() {
    // Both providers are read on every call, so each result is a new instance, though the values
    // inside may be shared.
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static SigmodAddTypeViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SigmodAddTypeViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * The arguments go to the constructor in the same order they are taken here: interactor, then
   * scheduler.
   */
  public static SigmodAddTypeViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new SigmodAddTypeViewModelFactory(wizardInteractor, uiScheduler);
  }
}
