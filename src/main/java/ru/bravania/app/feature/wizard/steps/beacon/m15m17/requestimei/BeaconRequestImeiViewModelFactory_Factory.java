/*
 * Supplies BeaconRequestImeiViewModelFactory instances through Dagger's Factory contract, built
 * from a WizardInteractor, two Strings and a UI Scheduler. create wraps the four providers, get
 * reads one value from each on every call, and newInstance passes them to the constructor in the
 * same order.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconRequestImeiViewModelFactory_Factory implements Factory<BeaconRequestImeiViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<String> beaconPhoneProvider;

  /**
   * Phone and command share the type String, so only their position keeps them apart: swapping
   * them in create, the constructor or newInstance still compiles but hands the command where the
   * phone is expected.
   */
  private final Provider<String> beaconCmdProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BeaconRequestImeiViewModelFactory_Factory(
      Provider<WizardInteractor> wizardInteractorProvider, Provider<String> beaconPhoneProvider,
      Provider<String> beaconCmdProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.beaconPhoneProvider = beaconPhoneProvider;
    this.beaconCmdProvider = beaconCmdProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BeaconRequestImeiViewModelFactory get() {
    // Each call asks every provider again and returns a new object; whether the interactor or
    // scheduler is shared between calls is up to those providers.
    return newInstance(wizardInteractorProvider.get(), beaconPhoneProvider.get(), beaconCmdProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconRequestImeiViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider, Provider<String> beaconPhoneProvider,
      Provider<String> beaconCmdProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconRequestImeiViewModelFactory_Factory(wizardInteractorProvider, beaconPhoneProvider, beaconCmdProvider, uiSchedulerProvider);
  }

  /**
   * Callers that already hold the four values can skip the providers and build the factory here
   * directly.
   */
  public static BeaconRequestImeiViewModelFactory newInstance(WizardInteractor wizardInteractor,
      String beaconPhone, String beaconCmd, Scheduler uiScheduler) {
    return new BeaconRequestImeiViewModelFactory(wizardInteractor, beaconPhone, beaconCmd, uiScheduler);
  }
}
