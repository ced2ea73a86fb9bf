/*
 * Supplies BeaconM13InputViewModelFactory objects to the Dagger graph from two providers, a
 * WizardInteractor and a UI Scheduler. create() wraps the providers once, and each get() resolves
 * them and passes the results to newInstance().
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.input;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconM13InputViewModelFactory_Factory implements Factory<BeaconM13InputViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BeaconM13InputViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Each call reads both providers afresh and returns a new object; this class keeps no instance
   * of its own.
   */
  @Override
  public BeaconM13InputViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconM13InputViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconM13InputViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Direct construction path that takes concrete values instead of providers.
   */
  public static BeaconM13InputViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new BeaconM13InputViewModelFactory(wizardInteractor, uiScheduler);
  }
}
