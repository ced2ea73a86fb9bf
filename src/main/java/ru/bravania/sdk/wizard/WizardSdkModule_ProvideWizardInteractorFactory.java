/*
 * Produces a WizardInteractor by resolving five providers and passing the values to
 * WizardSdkModule.provideWizardInteractor: user interactor, repository, router, SMS wrapper and
 * scheduler. The factory holds only providers, so whether those inputs are shared or fresh depends
 * on what the caller passed in. In the wizard component the first four are memoized and the
 * scheduler is a fixed instance.
 */
package ru.bravania.sdk.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.gardavex.sdk.wizard.domain.WizardSmsManager;
import ru.bravania.sdk.wizard.domain.UserInteractor;
import ru.bravania.sdk.wizard.domain.WizardInteractor;
import ru.bravania.sdk.wizard.domain.WizardRepository;
import ru.bravania.sdk.wizard.domain.model.WizardRouter;

public final class WizardSdkModule_ProvideWizardInteractorFactory implements Factory<WizardInteractor> {
  private final WizardSdkModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<WizardRepository> wizardRepositoryProvider;

  private final Provider<WizardRouter> routerProvider;

  private final Provider<WizardSmsManager> smsManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * The providers are kept unresolved, so no dependency is created until get() runs.
   */
  public WizardSdkModule_ProvideWizardInteractorFactory(WizardSdkModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<WizardRepository> wizardRepositoryProvider, Provider<WizardRouter> routerProvider,
      Provider<WizardSmsManager> smsManagerProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
    this.wizardRepositoryProvider = wizardRepositoryProvider;
    this.routerProvider = routerProvider;
    this.smsManagerProvider = smsManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WizardInteractor get() {
    // Every call resolves all five providers in parameter order and calls the module again, and
    // any caching is left to the caller.
    return provideWizardInteractor(module, userInteractorProvider.get(), wizardRepositoryProvider.get(), routerProvider.get(), smsManagerProvider.get(), schedulerProvider.get());
  }

  public static WizardSdkModule_ProvideWizardInteractorFactory create(WizardSdkModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<WizardRepository> wizardRepositoryProvider, Provider<WizardRouter> routerProvider,
      Provider<WizardSmsManager> smsManagerProvider, Provider<Scheduler> schedulerProvider) {
    return new WizardSdkModule_ProvideWizardInteractorFactory(module, userInteractorProvider, wizardRepositoryProvider, routerProvider, smsManagerProvider, schedulerProvider);
  }

  /**
   * Static form for callers that already hold the five values. A null from the module is raised as
   * a NullPointerException.
   */
  public static WizardInteractor provideWizardInteractor(WizardSdkModule instance,
      UserInteractor userInteractor, WizardRepository wizardRepository, WizardRouter router,
      WizardSmsManager wizardSmsManager, Scheduler subScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideWizardInteractor(userInteractor, wizardRepository, router, wizardSmsManager, subScheduler));
  }
}
