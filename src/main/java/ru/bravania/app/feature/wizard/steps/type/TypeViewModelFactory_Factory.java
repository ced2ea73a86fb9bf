/*
 * Supplies TypeViewModelFactory objects. Each get() call reads the WizardInteractor provider and
 * then the UI Scheduler provider, and passes both values to newInstance, which calls the
 * constructor. The providers are stored by the constructor or create and are not called until
 * get() runs.
 */
package ru.bravania.app.feature.wizard.steps.type;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class TypeViewModelFactory_Factory implements Factory<TypeViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TypeViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * No caching happens here. Repeated calls build separate objects, each with the current values
   * from the providers.
   */
  @Override
  public TypeViewModelFactory get() {
    return newInstance(wizardInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static TypeViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TypeViewModelFactory_Factory(wizardInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Static entry point for code that already holds both dependencies.
   */
  public static TypeViewModelFactory newInstance(WizardInteractor wizardInteractor,
      Scheduler uiScheduler) {
    return new TypeViewModelFactory(wizardInteractor, uiScheduler);
  }
}
