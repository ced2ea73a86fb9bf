/*
 * Supplies SigmodRequestPinViewModelFactory objects through three providers: a WizardInteractor, a
 * String passed on as cmd, and a UI Scheduler. get() reads all three in that order and passes them
 * to newInstance. create stores the providers without calling them.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.requestpin;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class SigmodRequestPinViewModelFactory_Factory implements Factory<SigmodRequestPinViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  /**
   * Supplies the String handed on as cmd. Which text it yields depends on the binding behind this
   * provider.
   */
  private final Provider<String> cmdProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SigmodRequestPinViewModelFactory_Factory(
      Provider<WizardInteractor> wizardInteractorProvider, Provider<String> cmdProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.cmdProvider = cmdProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SigmodRequestPinViewModelFactory get() {
    // A new cmd value is fetched on each call, so every result gets whatever the provider returns
    // at that moment.
    return newInstance(wizardInteractorProvider.get(), cmdProvider.get(), uiSchedulerProvider.get());
  }

  public static SigmodRequestPinViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider, Provider<String> cmdProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SigmodRequestPinViewModelFactory_Factory(wizardInteractorProvider, cmdProvider, uiSchedulerProvider);
  }

  /**
   * The parameter order matches the target constructor: interactor, cmd, then scheduler.
   */
  public static SigmodRequestPinViewModelFactory newInstance(WizardInteractor wizardInteractor,
      String cmd, Scheduler uiScheduler) {
    return new SigmodRequestPinViewModelFactory(wizardInteractor, cmd, uiScheduler);
  }
}
