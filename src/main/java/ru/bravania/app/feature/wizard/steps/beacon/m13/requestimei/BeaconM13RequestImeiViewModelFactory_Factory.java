/*
 * Supplies BeaconM13RequestImeiViewModelFactory objects to the Dagger graph from four providers: a
 * WizardInteractor, two Strings named as the beacon phone and the beacon command, and a UI
 * Scheduler. create() stores the providers, and each get() resolves all four in that order and
 * passes them to newInstance().
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconM13RequestImeiViewModelFactory_Factory implements Factory<BeaconM13RequestImeiViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<String> beaconPhoneProvider;

  private final Provider<String> beaconCmdProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * beaconPhoneProvider and beaconCmdProvider share the type Provider<String>, so swapping them
   * here, in create() or in newInstance() still compiles but hands the phone value over as the
   * command and the command value over as the phone.
   */
  public BeaconM13RequestImeiViewModelFactory_Factory(
      Provider<WizardInteractor> wizardInteractorProvider, Provider<String> beaconPhoneProvider,
      Provider<String> beaconCmdProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.beaconPhoneProvider = beaconPhoneProvider;
    this.beaconCmdProvider = beaconCmdProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Every call resolves all four providers again, so the two strings reflect the providers'
   * current values, and the call builds a new object.
   */
  @Override
  public BeaconM13RequestImeiViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), beaconPhoneProvider.get(), beaconCmdProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconM13RequestImeiViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider, Provider<String> beaconPhoneProvider,
      Provider<String> beaconCmdProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconM13RequestImeiViewModelFactory_Factory(wizardInteractorProvider, beaconPhoneProvider, beaconCmdProvider, uiSchedulerProvider);
  }

  /**
   * Argument order is interactor, phone, command, scheduler; both strings are plain String, so the
   * compiler cannot catch a swap.
   */
  public static BeaconM13RequestImeiViewModelFactory newInstance(WizardInteractor wizardInteractor,
      String beaconPhone, String beaconCmd, Scheduler uiScheduler) {
    return new BeaconM13RequestImeiViewModelFactory(wizardInteractor, beaconPhone, beaconCmd, uiScheduler);
  }
}
