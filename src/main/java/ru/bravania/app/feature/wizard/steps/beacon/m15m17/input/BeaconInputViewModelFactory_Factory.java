/*
 * Supplies BeaconInputViewModelFactory objects to the Dagger graph from a WizardInteractor
 * provider and a UI Scheduler provider. The graph builds the holder with create(), and each get()
 * resolves both providers and delegates to newInstance().
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.input;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconInputViewModelFactory_Factory implements Factory<BeaconInputViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BeaconInputViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Produces a new object on every call from fresh provider lookups; any sharing of instances
   * comes from provider scoping.
   */
  @Override
  public BeaconInputViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconInputViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconInputViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Direct construction from concrete values, skipping the providers.
   */
  public static BeaconInputViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new BeaconInputViewModelFactory(wizardInteractor, uiScheduler);
  }
}
