/*
 * Supplies HereDoneViewModelFactory instances through Dagger's Factory contract: get reads the
 * single WizardInteractor provider and passes its value to newInstance, which calls the
 * constructor.
 */
package ru.bravania.app.feature.wizard.steps.here.done;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class HereDoneViewModelFactory_Factory implements Factory<HereDoneViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  public HereDoneViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
  }

  @Override
  public HereDoneViewModelFactory get() {
    // A new object is built on each call; the interactor may or may not be shared, depending on
    // its provider.
    return newInstance(wizardInteractorProvider.get());
  }

  public static HereDoneViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider) {
    return new HereDoneViewModelFactory_Factory(wizardInteractorProvider);
  }

  public static HereDoneViewModelFactory newInstance(WizardInteractor wizardInteractor) {
    return new HereDoneViewModelFactory(wizardInteractor);
  }
}
