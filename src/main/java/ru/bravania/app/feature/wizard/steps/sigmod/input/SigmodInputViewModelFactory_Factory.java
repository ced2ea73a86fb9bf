/*
 * Supplies SigmodInputViewModelFactory objects to Dagger. The class holds two providers, and each
 * get() call takes a WizardInteractor and a UI Scheduler from them and passes both to newInstance,
 * which calls the constructor. create only wraps the providers it is given, so nothing is resolved
 * until get() runs.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.input;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class SigmodInputViewModelFactory_Factory implements Factory<SigmodInputViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SigmodInputViewModelFactory_Factory(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Both providers are read again on every call. Whether the interactor or scheduler is shared
   * between results depends on how each provider is scoped, not on this class.
   */
  @Override
  public SigmodInputViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static SigmodInputViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SigmodInputViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Static, so code that already holds both objects can build the target without going through any
   * providers.
   */
  public static SigmodInputViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new SigmodInputViewModelFactory(wizardInteractor, uiScheduler);
  }
}
