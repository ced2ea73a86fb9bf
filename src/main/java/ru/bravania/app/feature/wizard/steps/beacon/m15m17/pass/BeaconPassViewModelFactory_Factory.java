/*
 * Supplies BeaconPassViewModelFactory objects to the Dagger graph from a WizardInteractor provider
 * and a UI Scheduler provider. The holder comes from create(), and each get() resolves both
 * providers before passing them to newInstance().
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconPassViewModelFactory_Factory implements Factory<BeaconPassViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BeaconPassViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Each call triggers new provider lookups and a new constructor call; no result is kept between
   * calls.
   */
  @Override
  public BeaconPassViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconPassViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconPassViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Direct construction path that takes resolved values instead of providers.
   */
  public static BeaconPassViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new BeaconPassViewModelFactory(wizardInteractor, uiScheduler);
  }
}
