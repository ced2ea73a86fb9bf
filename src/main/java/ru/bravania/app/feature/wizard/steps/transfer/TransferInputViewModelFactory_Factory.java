/*
 * Supplies TransferInputViewModelFactory objects to Dagger. create stores a WizardInteractor
 * provider and a UI Scheduler provider without resolving them. Each get() call then takes one
 * value from each provider and hands them to newInstance, which runs the constructor.
 */
package ru.bravania.app.feature.wizard.steps.transfer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class TransferInputViewModelFactory_Factory implements Factory<TransferInputViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TransferInputViewModelFactory_Factory(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Makes a new TransferInputViewModelFactory on every call. The interactor and scheduler inside
   * it are shared only if their providers return the same instances.
   */
  @Override
  public TransferInputViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static TransferInputViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TransferInputViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Lets callers that already have the dependencies skip the providers and build the object
   * directly.
   */
  public static TransferInputViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new TransferInputViewModelFactory(wizardInteractor, uiScheduler);
  }
}
