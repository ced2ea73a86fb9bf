package ru.bravania.app.feature.wizard;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.wizard.navigator.WizardFeatureNavigator;
import ru.bravania.sdk.wizard.domain.WizardInteractor;

/**
 * A {@link Factory} for creating instances of {@link WizardFeatureViewModelFactory} 
 * which is injectable.
 * 
 * <p><tt>WizardFeatureViewModelFactory</tt> instances can be created by calling
 * {@link #get}, {@link #newInstance} or {@link #create}.
 * 
 * <p>This factory exists so that the instances can be created without knowing
 * the source of their dependencies.
 */
public final class WizardFeatureViewModelFactory_Factory implements Factory<WizardFeatureViewModelFactory> {
  /**
   * Providers are kept instead of instances so dependencies are resolved only when get() runs, not
   * at construction.
   */
  private final Provider<WizardInteractor> wizardInteractorProvider;
  private final Provider<WizardFeatureNavigator> navigatorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public WizardFeatureViewModelFactory_Factory(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<WizardFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public WizardFeatureViewModelFactory get() {
    // Each call resolves all three providers again and builds a new WizardFeatureViewModelFactory,
    // so nothing is cached here; whether dependencies are shared depends on the providers' own
    // scoping.
    return newInstance(
        wizardInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get().
   */
  public static WizardFeatureViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<WizardFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new WizardFeatureViewModelFactory_Factory(
        wizardInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static WizardFeatureViewModelFactory newInstance(
      WizardInteractor wizardInteractor,
      WizardFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new WizardFeatureViewModelFactory(wizardInteractor, navigator, uiScheduler);
  }
}
