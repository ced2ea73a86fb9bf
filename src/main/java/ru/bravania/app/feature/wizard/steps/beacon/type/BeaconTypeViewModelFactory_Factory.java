/*
 * Supplies BeaconTypeViewModelFactory instances through Dagger's Factory contract from a
 * WizardInteractor provider and a UI Scheduler provider. create stores both providers, and each
 * get call reads them and forwards the values to newInstance, which runs the constructor.
 */
package ru.bravania.app.feature.wizard.steps.beacon.type;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconTypeViewModelFactory_Factory implements Factory<BeaconTypeViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BeaconTypeViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BeaconTypeViewModelFactory get() {
    // A fresh object is built on every call; no instance is cached here.
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconTypeViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconTypeViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * The argument order must match the constructor: interactor first, then scheduler.
   */
  public static BeaconTypeViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new BeaconTypeViewModelFactory(wizardInteractor, uiScheduler);
  }
}
