/*
 * Supplies IntroViewModelFactory instances through Dagger's Factory contract from three providers:
 * a WizardInteractor, a FeatureConfigInteractor and a UI Scheduler. create stores them, get reads
 * all three on every call, and newInstance passes them to the constructor in that order.
 */
package ru.bravania.app.feature.wizard.steps.intro;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor;
import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class IntroViewModelFactory_Factory implements Factory<IntroViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  /**
   * This is the only provider here that is not the wizard interactor or the scheduler, so adding
   * or removing a constructor argument means editing the field, both constructors and both static
   * methods together.
   */
  private final Provider<FeatureConfigInteractor> featureConfigInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public IntroViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<FeatureConfigInteractor> featureConfigInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.featureConfigInteractorProvider = featureConfigInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public IntroViewModelFactory get() {
    // Providers are read in declaration order, and a new IntroViewModelFactory is returned on each
    // call.
    return newInstance(wizardInteractorProvider.get(), featureConfigInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static IntroViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<FeatureConfigInteractor> featureConfigInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new IntroViewModelFactory_Factory(wizardInteractorProvider, featureConfigInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Callers that already hold the three values can build the object here without any providers.
   */
  public static IntroViewModelFactory newInstance(WizardInteractor wizardInteractor,
      FeatureConfigInteractor featureConfigInteractor, Scheduler uiScheduler) {
    return new IntroViewModelFactory(wizardInteractor, featureConfigInteractor, uiScheduler);
  }
}
