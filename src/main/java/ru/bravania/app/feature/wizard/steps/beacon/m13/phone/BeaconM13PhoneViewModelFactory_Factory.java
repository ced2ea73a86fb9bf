/*
 * Supplies BeaconM13PhoneViewModelFactory objects to the Dagger graph by holding providers for a
 * WizardInteractor and a UI Scheduler. The graph calls create() once, and each later get()
 * resolves both providers and forwards them to newInstance().
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.phone;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconM13PhoneViewModelFactory_Factory implements Factory<BeaconM13PhoneViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BeaconM13PhoneViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * A new object is built on every call from whatever the providers return at that moment; nothing
   * is cached in this class.
   */
  @Override
  public BeaconM13PhoneViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconM13PhoneViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconM13PhoneViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Constructs directly from concrete values, with the interactor first and the scheduler second.
   */
  public static BeaconM13PhoneViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new BeaconM13PhoneViewModelFactory(wizardInteractor, uiScheduler);
  }
}
