/*
 * Supplies HereTermsViewModelFactory instances through Dagger's Factory contract: get reads the
 * one WizardInteractor provider and hands its value to newInstance, which calls the constructor.
 */
package ru.bravania.app.feature.wizard.steps.here.terms;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class HereTermsViewModelFactory_Factory implements Factory<HereTermsViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  public HereTermsViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
  }

  @Override
  public HereTermsViewModelFactory get() {
    // The provider is queried on every call and a new object is returned each time, with nothing
    // cached in between.
    return newInstance(wizardInteractorProvider.get());
  }

  public static HereTermsViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider) {
    return new HereTermsViewModelFactory_Factory(wizardInteractorProvider);
  }

  public static HereTermsViewModelFactory newInstance(WizardInteractor wizardInteractor) {
    return new HereTermsViewModelFactory(wizardInteractor);
  }
}
