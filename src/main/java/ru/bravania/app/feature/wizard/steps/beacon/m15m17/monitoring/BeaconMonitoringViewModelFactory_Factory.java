/*
 * Supplies BeaconMonitoringViewModelFactory objects to the Dagger graph from providers for a
 * WizardInteractor and a UI Scheduler. create() captures the providers once, and each get()
 * resolves them and hands the values to newInstance().
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BeaconMonitoringViewModelFactory_Factory implements Factory<BeaconMonitoringViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BeaconMonitoringViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Looks up both providers again on each call and returns a new object, so this holder caches
   * nothing itself.
   */
  @Override
  public BeaconMonitoringViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static BeaconMonitoringViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BeaconMonitoringViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Builds from concrete values rather than providers; the interactor comes before the scheduler.
   */
  public static BeaconMonitoringViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new BeaconMonitoringViewModelFactory(wizardInteractor, uiScheduler);
  }
}
