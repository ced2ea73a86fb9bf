/*
 * Supplies BeaconPhoneViewModelFactory objects to the Dagger graph by holding providers for a
 * WizardInteractor and a UI Scheduler. create() builds the holder, and each get() resolves both
 * providers and forwards the values to newInstance().
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconPhoneViewModelFactory_Factory implements Factory<BeaconPhoneViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BeaconPhoneViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Returns a new object per call, built from fresh provider values, so instance reuse depends
   * only on provider scoping.
   */
  @Override
  public BeaconPhoneViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconPhoneViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconPhoneViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Constructs directly from given values, with the interactor first and the scheduler second.
   */
  public static BeaconPhoneViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new BeaconPhoneViewModelFactory(wizardInteractor, uiScheduler);
  }
}
